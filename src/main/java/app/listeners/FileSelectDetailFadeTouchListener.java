/*
 * On a touch, starts a one-time fade-out of the activity's extraContainer. unusedFlag stops a
 * second fade from starting while one runs, and FileSelectDetailAnimationListener removes the view
 * when the fade ends.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class FileSelectDetailFadeTouchListener implements View.OnTouchListener {
    public final FileSelectDetailViewActivity activity;

    public FileSelectDetailFadeTouchListener(FileSelectDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FileSelectDetailViewActivity a = this.activity;
        // Skip if there is no container or a fade is already running.
        if (a.extraContainer != null && !a.unusedFlag) {
            a.unusedFlag = true;
            Animation fadeOut = AnimationUtils.loadAnimation(a, R.anim.broswer_progress_bar_fade_out);
            fadeOut.setAnimationListener(new FileSelectDetailAnimationListener(a));
            a.extraContainer.startAnimation(fadeOut);
        }
        // Always consumes the touch, so the view's own touch handling does not run.
        return true;
    }
}
