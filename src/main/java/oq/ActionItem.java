package oq;

import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkItem;

/**
 * A list row that runs an action when tapped (its click listener tells which by the row id).
 */
public class ActionItem extends ThinkItem {
    public ActionItem(Context context, int id, String title) {
        super(context, id, title);
    }
}
