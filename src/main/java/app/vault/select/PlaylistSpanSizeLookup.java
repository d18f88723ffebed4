/*
 * Sizes grid cells by asking the fragment's current adapter for each position's view type at
 * layout time. With 3 columns, a row of type -1 returns 3 and any other row returns 1.
 */
package app.vault.select;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PlaylistSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BasePlaylistSelectFragment fragment;
    public final GridLayoutManager manager;

    public PlaylistSpanSizeLookup(BasePlaylistSelectFragment fragment, GridLayoutManager manager) {
        super();
        this.fragment = fragment;
        this.manager = manager;
    }

    // Items of view type -1 take the whole row
    @Override
    public final int getSpanSize(int position) {
        if (fragment.adapter.getItemViewType(position) == -1) {
            return this.manager.getSpanCount();
        }
        return 1;
    }
}
