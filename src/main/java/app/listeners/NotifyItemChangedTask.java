/*
 * Deferred refresh of one item in the media picker list.
 */
package app.listeners;

import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsHolder;

public final class NotifyItemChangedTask implements Runnable {
    public final ChooseWhatsAppMediaItemsHolder adapterHost;
    public final int position;

    public NotifyItemChangedTask(ChooseWhatsAppMediaItemsHolder adapterHost, int position) {
        this.adapterHost = adapterHost;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Passing a payload makes this a partial change: onBindViewHolder receives the payload,
        // and the existing item view is rebound in place.
        this.adapterHost.activity.adapter.notifyItemChanged(this.position, ChooseWhatsAppMediaItemsActivity.SELECTION_PAYLOAD);
    }
}
