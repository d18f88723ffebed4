package infolist;

import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkItem;

/**
 * A list row that shows a named value.
 */
public class InfoItem extends ThinkItem {
    public InfoItem(Context context, String title, String value) {
        super(context, 0, title);
        setValue(value);
    }
}
