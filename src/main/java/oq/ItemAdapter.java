/*
 * getCount and getView serve rows straight from the given list.
 */
package oq;

import android.view.View;
import android.view.ViewGroup;

import com.welvelix.common.ui.thinklist.ThinkItem;
import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.List;

/**
 * A ThinkList adapter over ready-made rows: row i is items[i], told its position.
 */
public final class ItemAdapter extends ThinkList.Adapter {
    public final List<? extends ThinkItem> items;

    public ItemAdapter(List<? extends ThinkItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        ThinkItem item = items.get(position);
        // The list holds the row views themselves, so each row is told its position every time it
        // is handed out.
        item.setPosition(position);
        return item;
    }
}
