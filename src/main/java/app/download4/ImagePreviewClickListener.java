/*
 * Opens the full-screen image preview from a grid item. It logs and tracks the click, then builds
 * the list to page through from the grid adapter. That list and the selected count are wrapped in
 * an ImagePreviewAdapter, placed in ObjectCache, and PreviewImageActivity is launched through the
 * fragment's result launcher. Nothing is launched without a selection listener or when the list is
 * null or empty.
 */
package app.download4;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.main.ui.activity.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

import config.ConfigManager;
import util.ObjectCache;
import app.dialog.CheckAllStateUpdater;
import app.dialog.MediaSelectDialogFragment;
import common.Logger2;
import app.model.ImagePreviewAdapter;
import app.model.MediaItem2;
import androidx.activity.result.ActivityResultLauncher;
import app.tracking.EventTracker;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final DownloadImageAdapter adapter;
    public final int position;

    public ImagePreviewClickListener(DownloadImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CheckAllStateUpdater listener = this.adapter.selectionListener;
        if (listener == null) {
            return;
        }
        // Called before ConfigManager.LOG is used on the next line.
        ConfigManager.getInstance();
        ConfigManager.LOG.debug("clickImagePreView");
        EventTracker.getInstance().trackEvent("click_preview_image_in_detect_page", null);
        MediaSelectDialogFragment fragment = listener.fragment;
        List<MediaItem2> items;
        if (fragment.displayMode == 2) {
            // In this mode only the entries of type 1 are previewed
            DownloadImageAdapter gridAdapter = fragment.gridAdapter;
            ArrayList<MediaItem2> filtered = new ArrayList<>();
            items = filtered;
            List<MediaItem2> allItems = gridAdapter.items;
            // The filtered list starts empty, so a grid with no type-1 entries reaches the
            // empty-list return below.
            if (allItems != null && allItems.size() > 0) {
                for (MediaItem2 mediaItem : gridAdapter.items) {
                    if (mediaItem.mediaType == 1) {
                        filtered.add(mediaItem);
                    }
                }
            }
        } else {
            items = fragment.gridAdapter.items;
        }
        if (items == null) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        ArrayList selectedImages = fragment.gridAdapter.getSelectedItems();
        // A null selection counts as 0 selected.
        ImagePreviewAdapter adapter = new ImagePreviewAdapter(selectedImages == null ? 0 : selectedImages.size(), items);
        ActivityResultLauncher<Intent> resultLauncher = fragment.activityResultLauncher;
        FragmentActivity activity = fragment.getActivity();
        Logger2 logger = PreviewImageActivity.LOG;
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        // The list goes through ObjectCache, not the intent. PreviewImageActivity has to read it
        // back under this same key.
        ObjectCache.getInstance().put(adapter, "image_select_detail://data");
        // The position this listener was built with is passed as the page to open.
        intent.putExtra("CURRENT_POSITION", this.position);
        // Only display mode 2 asks the preview to show detail info.
        intent.putExtra("SHOW_DETAIL_INFO", fragment.displayMode == 2);
        // The preview's result comes back to the fragment through this launcher. Null means no
        // launch options.
        resultLauncher.launch(intent, null);
    }
}
