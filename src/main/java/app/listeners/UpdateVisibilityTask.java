/*
 * Shows or hides the loading bar for the item at the activity's current position, using the
 * per-key flag map that the activity keeps.
 */
package app.listeners;

import android.view.View;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;

public final class UpdateVisibilityTask implements Runnable {

    public final FileSelectDetailViewActivity activity;

    public UpdateVisibilityTask(FileSelectDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FileSelectDetailViewActivity fsdvActivity = this.activity;

        FileSelectDetailViewActivity.ItemInfo item = fsdvActivity.source.getItem(fsdvActivity.currentPosition);

        // The bar shows only when the key is present and maps to true. containsKey is checked
        // first, so get never returns null to booleanValue.
        if (fsdvActivity.loadedPaths.containsKey(item.getKey()) && fsdvActivity.loadedPaths.get(item.getKey()).booleanValue()) {
            fsdvActivity.loadingBar.setVisibility(View.VISIBLE);
        } else {
            fsdvActivity.loadingBar.setVisibility(View.GONE);
        }

    }
}
