/*
 * Circular countdown that shows the elapsed value on a ProgressBar and the remaining whole seconds
 * in a text label.
 */
package app.countdown;

import android.content.Context;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import pdownloader.social.media.saver.video.downloader.R;

public final class ProgressCountDownView extends CountDownView {
    public boolean backgroundSet = false;
    public final ProgressBar progressBar;
    public final TextView textView;

    public ProgressCountDownView(Context context) {
        super(context);
        View inflateLayout = inflate(context, R.layout.player_count_down, this);
        this.progressBar = (ProgressBar) inflateLayout.findViewById(R.id.view_progress_bar);
        this.textView = (TextView) inflateLayout.findViewById(R.id.view_progress_text);
        // Turns the bar a quarter turn counter-clockwise around its own centre (type 1 is
        // RELATIVE_TO_SELF); with no duration set it jumps straight to the end, and fillAfter
        // keeps it turned.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -90.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        this.progressBar.startAnimation(rotateAnimation);
    }

    @Override
    public final void updateProgress(int i, int i2) {
        // The background drawable is applied once, on the first update, so it is not reloaded on
        // every tick.
        if (!this.backgroundSet) {
            this.backgroundSet = true;
            this.progressBar.setBackground(getResources().getDrawable(R.drawable.circle_progress_background));
        }
        this.progressBar.setMax(i2);
        this.progressBar.setSecondaryProgress(i2);
        this.progressBar.setProgress(i);
        // Example: i=2500 and i2=5000 give 2500/1000=2, plus 1, so "3"; integer division rounds
        // down, and when i equals i2 the label still shows 1.
        this.textView.setText(String.valueOf(((i2 - i) / 1000) + 1));
    }
}
