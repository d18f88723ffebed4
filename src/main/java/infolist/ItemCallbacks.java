package infolist;

import com.welvelix.common.ui.thinklist.ThinkItem;

/**
 * Callbacks of the info list's rows.
 */
public final class ItemCallbacks {
    private ItemCallbacks() {
    }

    /** A row was tapped: its position and id. */
    public interface ClickListener extends ThinkItem.ClickListener {
    }
}
