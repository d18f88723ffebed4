/*
 * Adapts a list of media files to the selection source used by a file selection screen, turning
 * each entry into an ItemInfo and tracking which entries are picked. The picked flag lives in each
 * entry's isDeleted field, and selectedCount holds the running total, which only setSelected
 * updates.
 */
package app.ads.loader;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;

import app.media.model.MediaFileInfo;

import java.util.ArrayList;
import java.util.List;

public final class WhatsAppMediaSource implements FileSelectDetailViewActivity.SelectionSource<MediaFileInfo> {

    public int selectedCount;

    public ArrayList items;

    /**
     * Zero when items is unset; the other accessors need items set and an index in range.
     */
    @Override
    public final int getSize() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final List<MediaFileInfo> getSource() {
        return this.items;
    }

    @Override
    public final int getSelectedCount() {
        return this.selectedCount;
    }

    /**
     * Type 1 copies position and count into width and height, type 2 sets only the type, and any
     * other type throws.
     */
    @Override
    public final FileSelectDetailViewActivity.ItemInfo getItem(int i) {
        MediaFileInfo mediaFileInfo = (MediaFileInfo) this.items.get(i);
        FileSelectDetailViewActivity.ItemInfo itemInfo = new FileSelectDetailViewActivity.ItemInfo();
        int i2 = mediaFileInfo.type;
        if (i2 == 1) {
            itemInfo.type = 1;
            itemInfo.width = mediaFileInfo.position;
            itemInfo.height = mediaFileInfo.count;
        } else if (i2 != 2) {
            throw new IllegalArgumentException("Unknown WhatsAppMediaItem type\uFF1A " + mediaFileInfo.type);
        } else {
            itemInfo.type = 2;
        }
        itemInfo.url = mediaFileInfo.file.getUri().toString();
        // Content URIs have no local file path.
        if (!mediaFileInfo.file.getUri().toString().startsWith("content://")) {
            itemInfo.path = mediaFileInfo.file.getPath();
        }
        itemInfo.title = mediaFileInfo.file.getName();
        return itemInfo;
    }

    /**
     * The count changes only when the flag flips, so selecting an already selected item again
     * leaves the count unchanged.
     */
    @Override
    public final void setSelected(int i, boolean z) {
        List list = this.items;
        if (((MediaFileInfo) list.get(i)).isDeleted != z) {
            if (z) {
                this.selectedCount++;
            } else {
                this.selectedCount--;
            }
            ((MediaFileInfo) list.get(i)).isDeleted = z;
        }
    }

    @Override
    public final boolean isSelected(int i) {
        return ((MediaFileInfo) this.items.get(i)).isDeleted;
    }
}
