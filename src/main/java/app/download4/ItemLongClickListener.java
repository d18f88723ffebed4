/*
 * Consumes a long press on a text setting row only when that row has an action callback, and
 * otherwise lets the press pass through without running anything.
 */
package app.download4;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SettingItemBinder.TextItem holder;

    public ItemLongClickListener(SettingItemBinder.TextItem holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        return holder.action != null;
    }
}
