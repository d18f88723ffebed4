package detail;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.model.MediaFileInfo;

/**
 * The media list handed to the detail screen (through ObjectCache): each item's selected flag
 * (isDeleted) is read and set there, and the list comes back as the updated data.
 */
public final class FileSelectDetailData implements FileSelectDetailViewActivity.SelectionSource<MediaFileInfo> {
    public ArrayList<MediaFileInfo> items;
    public int selectedCount;

    @Override
    public int getSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public List<MediaFileInfo> getSource() {
        return items;
    }

    @Override
    public int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public FileSelectDetailViewActivity.ItemInfo getItem(int i) {
        MediaFileInfo info = items.get(i);
        FileSelectDetailViewActivity.ItemInfo item = new FileSelectDetailViewActivity.ItemInfo();
        item.type = info.type;
        if (info.file != null) {
            item.path = info.file.getPath();
            item.url = info.file.getUri().toString();
            item.title = info.file.getName();
        }
        item.width = info.position;
        item.height = info.count;
        return item;
    }

    @Override
    public void setSelected(int position, boolean selected) {
        MediaFileInfo info = items.get(position);
        if (info.isDeleted != selected) {
            info.isDeleted = selected;
            selectedCount += selected ? 1 : -1;
        }
    }

    @Override
    public boolean isSelected(int i) {
        return items.get(i).isDeleted;
    }
}
