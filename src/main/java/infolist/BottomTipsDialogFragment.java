package infolist;

import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkItem;

/**
 * A list row of the info screen with an id and a title; its value is set later (it may be loaded
 * in the background).
 */
public class BottomTipsDialogFragment extends ThinkItem {
    public BottomTipsDialogFragment(Context context, int id, String title) {
        super(context, id, title);
    }
}
