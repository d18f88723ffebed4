/*
 * Runnable that switches the floating button's badge from the error icon to the detected-video
 * count, formatted with the app's locale.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.drasavik.main.ui.view.MovableFloatingActionButtonLayout;

import app.util.LocaleUtil;

public final class BadgeUpdateTask implements Runnable {
    public final MovableFloatingActionButtonLayout view;
    public final int count;

    public BadgeUpdateTask(MovableFloatingActionButtonLayout view, int count) {
        this.view = view;
        this.count = count;
    }

    @Override
    public final void run() {
        view.errorImageView.setVisibility(View.GONE);
        view.detectedVideosCountTv.setVisibility(View.VISIBLE);
        TextView detectedVideosCountTv = view.detectedVideosCountTv;
        int detectedVideos = count;
        // Counts up to 999 print as digits, so 42 gives "42"; 1000 or more show an ellipsis, which
        // keeps the badge at three characters.
        if (detectedVideos <= 999) {
            detectedVideosCountTv.setText(String.format(LocaleUtil.getLocale(), "%d", detectedVideos));
        } else {
            detectedVideosCountTv.setText("···");
        }
    }
}
