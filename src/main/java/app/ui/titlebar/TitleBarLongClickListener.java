/*
 * On a long press, shows the given text as a short Toast placed just below the pressed view,
 * vibrates for 50 ms and consumes the event.
 */
package app.ui.titlebar;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Shows a tooltip-like Toast below a long-pressed title bar view and vibrates briefly.
 */
public final class TitleBarLongClickListener implements View.OnLongClickListener {

    public final TitleBar titleBar;
    public final CharSequence text;

    public TitleBarLongClickListener(TitleBar titleBar, CharSequence text) {
        this.titleBar = titleBar;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // The toast starts left of the view by a dimension offset and is clamped to 0 so it stays
        // on screen; for example, x 20 with an offset of 48 gives 0.
        int xOffset = x - titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
        if (xOffset < 0) {
            xOffset = 0;
        }
        // The vertical position is the view's bottom edge on screen plus a second offset; for
        // example, y 100, height 56 and offset 8 give 164.
        int yOffset = y + view.getHeight()
                + titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y);

        Toast toast = Toast.makeText(titleBar.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, xOffset, yOffset);
        toast.show();
        Context context = titleBar.getContext();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
        return true;
    }
}
