/*
 * Feeds a list of MediaItem2 entries to the image preview screen and keeps a running count of how
 * many of them are selected.
 */
package app.model;

import com.drasavik.main.ui.activity.PreviewImageActivity;

import java.util.List;

public final class ImagePreviewAdapter implements PreviewImageActivity.ImageListSource<MediaItem2> {
    public final List<MediaItem2> items;
    /**
     * Starts from the constructor value rather than from counting the selected items, so the two
     * must agree at construction.
     */
    public int selectedCount;

    @Override
    public final int getSize() {
        List<MediaItem2> items = this.items;
        // A null list reads as size 0.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public ImagePreviewAdapter(int selectedCount, List<MediaItem2> items) {
        this.items = items;
        this.selectedCount = selectedCount;
    }

    @Override
    public final List<MediaItem2> getSource() {
        return this.items;
    }

    @Override
    public final int getDownloadCount() {
        return this.selectedCount;
    }

    @Override
    public final PreviewImageActivity.ImageItem getItem(int i) {
        MediaItem2 source = this.items.get(i);
        // A new ImageItem is built on each call, so edits to it do not reach the source item.
        PreviewImageActivity.ImageItem item = new PreviewImageActivity.ImageItem();
        item.path = source.path;
        item.url = source.url;
        item.width = source.width;
        item.height = source.height;
        item.loadState = source.loadState;
        return item;
    }

    @Override
    public final void setItemSelected(int i, boolean selected) {
        // The count changes only when the flag actually flips, so setting the same value twice
        // keeps it right. For example, selecting an already selected item with a count of 2 leaves
        // the count at 2.
        if (this.items.get(i).selected != selected) {
            this.items.get(i).selected = selected;
            if (selected) {
                this.selectedCount++;
            } else {
                this.selectedCount--;
            }
        }
    }

    @Override
    public final boolean isItemSelected(int i) {
        return this.items.get(i).selected;
    }
}
