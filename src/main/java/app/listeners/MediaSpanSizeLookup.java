/*
 * Sets column spans in the media picker grid so that size-holder rows stretch across the whole row
 * while media items take one cell.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.media.model.SizeHolder;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

public final class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ChooseWhatsAppMediaItemsActivity activity;
    public final GridLayoutManager manager;

    public MediaSpanSizeLookup(ChooseWhatsAppMediaItemsActivity chooseWhatsAppMediaItemsActivity, GridLayoutManager gridLayoutManager) {
        this.activity = chooseWhatsAppMediaItemsActivity;
        this.manager = gridLayoutManager;
    }

    /**
     * position indexes mediaItems directly, so the list must match the adapter's items. For
     * example, with a span count of 3 a SizeHolder gets 3 and any other item gets 1.
     */
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // SizeHolder items take the full row
        return this.activity.mediaItems.get(position) instanceof SizeHolder ? this.manager.getSpanCount() : 1;
    }
}
