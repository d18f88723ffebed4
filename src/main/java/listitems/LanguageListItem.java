package listitems;

import android.content.Context;
import android.widget.ImageView;

import com.welvelix.common.ui.thinklist.ThinkItem;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * A row of the language list: the language's name and a check mark when it is the chosen one.
 */
public class LanguageListItem extends ThinkItem {
    public final ImageView checkView;

    public LanguageListItem(Context context, int id, String text) {
        super(context, id, text);
        checkView = new ImageView(context);
        rightContainer.addView(checkView);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        checkView.setImageResource(checked ? R.drawable.ic_vector_choose_h : R.drawable.ic_vector_choose);
    }
}
