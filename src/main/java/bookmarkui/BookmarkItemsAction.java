package bookmarkui;

import com.drasavik.main.ui.activity.BookmarksActivity;

import app.ads.recycler.SelectableNativeAdAdapter;

/** After the bookmark list selected all its rows (off the main thread): the rows, the count and the edit bar redraw. */
public final class BookmarkItemsAction implements SelectableNativeAdAdapter.ResultCallback {
    public final BookmarksActivity activity;

    public BookmarkItemsAction(BookmarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult() {
        activity.runOnUiThread(() -> {
            activity.adapter.notifyDataSetChanged();
            activity.adapter.changeListener.onSelectionChanged();
        });
    }
}
