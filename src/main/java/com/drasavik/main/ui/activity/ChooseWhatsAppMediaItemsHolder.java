/*
 * Wraps one final reference to its activity, set once in the constructor and never changed
 * afterwards.
 */
package com.drasavik.main.ui.activity;

public final class ChooseWhatsAppMediaItemsHolder {
    public final ChooseWhatsAppMediaItemsActivity activity;

    public ChooseWhatsAppMediaItemsHolder(ChooseWhatsAppMediaItemsActivity chooseWhatsAppMediaItemsActivity) {
        this.activity = chooseWhatsAppMediaItemsActivity;
    }
}
