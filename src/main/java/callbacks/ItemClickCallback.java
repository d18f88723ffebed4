package callbacks;

import app.ads.recycler.SelectableNativeAdAdapter;
import com.drasavik.main.ui.activity.BookmarksActivity;

/**
 * Selection-change callback of a selectable list (R8 merged kinds; only kind 4 is used): kind 4
 * refreshes the bookmarks screen's edit-mode title with the selected count.
 */
public final class ItemClickCallback implements SelectableNativeAdAdapter.SelectionChangeListener {
    public final Object target;
    public final int kind;

    public ItemClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged() {
        if (kind == 4) {
            BookmarksActivity activity = (BookmarksActivity) target;
            if (activity.editMode && activity.editModeController != null && activity.adapter != null) {
                activity.editModeController.updateSelectedCount(activity.adapter.getDataItemCount(),
                        activity, activity.adapter.getSelectedCount());
            }
        }
    }
}
