package app.downloaded.list;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.recycler.SelectableNativeAdAdapter;
import app.vault.select.BasePlaylistSelectFragment;
import common.AppContextHolder;

/**
 * Runs when a vault selection page's select-all has gone through on the adapter's worker thread:
 * back on the main thread the rows are redrawn and the page brings its select-all box and add button
 * (its parent's, or its folder screen's) up to date.
 */
public final class SelectAllCallback implements SelectableNativeAdAdapter.ResultCallback, Runnable {
    public final Fragment page;
    public final RecyclerView.Adapter<?> adapter;

    public SelectAllCallback(Fragment page, RecyclerView.Adapter<?> adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void onResult() {
        AppContextHolder.post(this);
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
        ((BasePlaylistSelectFragment<?>) page).onSelectionUpdated();
    }
}
