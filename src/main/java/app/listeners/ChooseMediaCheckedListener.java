/*
 * Watches a checkbox on the media chooser screen; only an uncheck reacts, by showing
 * ConfirmDeleteDialogFragment, while a check does nothing.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

import common.Logger2;

public final class ChooseMediaCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ChooseWhatsAppMediaItemsActivity activity;

    public ChooseMediaCheckedListener(ChooseWhatsAppMediaItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean checked) {

        Logger2 l = ChooseWhatsAppMediaItemsActivity.LOG;

        if (!checked) {
            ChooseWhatsAppMediaItemsActivity.ConfirmDeleteDialogFragment dialog =
                    new ChooseWhatsAppMediaItemsActivity.ConfirmDeleteDialogFragment();
            // The fixed tag is how the fragment manager identifies this dialog, for example when
            // it is looked up later.
            dialog.showSafely(
                    this.activity,
                    "WarnDeleteFilesWhenAddDialogFragment");
        }
    }
}
