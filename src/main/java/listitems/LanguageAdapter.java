/*
 * Hands the language list its rows from a fixed item list. Each row is given its position, and a
 * language row shows its check mark only when that position equals selectedPosition.
 */
package listitems;

import android.view.View;
import android.view.ViewGroup;

import com.welvelix.common.ui.thinklist.ThinkItem;
import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.List;

/**
 * The language list's rows; the row at selectedPosition shows its check mark.
 */
public final class LanguageAdapter extends ThinkList.Adapter {
    public final List<? extends ThinkItem> items;
    /**
     * -1 matches no row, so nothing is checked until a position is set. A change shows as rows are
     * fetched again.
     */
    public int selectedPosition = -1;

    public LanguageAdapter(List<? extends ThinkItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        ThinkItem item = items.get(position);
        item.setPosition(position);
        if (item instanceof LanguageListItem) {
            ((LanguageListItem) item).setChecked(position == selectedPosition);
        }
        // The item itself is returned as the row view; no new view is made.
        return item;
    }
}
