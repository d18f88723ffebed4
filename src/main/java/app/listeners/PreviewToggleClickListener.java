/*
 * Toggles the video preview's controls on tap. If they are visible, running animations are
 * cancelled and the bars are darkened. In portrait the title and bottom layouts slide out while
 * fading. The background fades, the layouts are set GONE and the flag is cleared. If the controls
 * are hidden, the activity restores its system bars layout instead.
 */
package app.listeners;

import android.content.res.Configuration;
import android.view.View;

import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;

import app.util.AndroidUtil;

public final class PreviewToggleClickListener implements View.OnClickListener {

    public final DownloadTaskVideoPreviewActivity activity;

    public PreviewToggleClickListener(DownloadTaskVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DownloadTaskVideoPreviewActivity activity = this.activity;
        if (activity.controlsVisible) {
            AndroidUtil.applyDarkBars(activity);
            // Cancelling first keeps an unfinished earlier animation from running alongside the
            // hide.
            activity.titleLayout.animate().cancel();
            activity.titleLayout.setPadding(0, 0, 0, 0);
            activity.bottomTabLayout.animate().cancel();
            activity.backgroundView.animate().cancel();
            // In landscape the slide is skipped and only the background fades before the layouts
            // are hidden.
            if (AndroidUtil.getScreenOrientation(activity) != Configuration.ORIENTATION_LANDSCAPE) {
                activity.titleLayout.animate().translationYBy(-activity.titleBar.getHeight()).alpha(0F).setDuration(200);
                activity.bottomTabLayout.animate().translationYBy(activity.bottomTabLayout.getHeight()).alpha(0F).setDuration(200);
            }
            activity.backgroundView.animate().alpha(0F).setDuration(200);
            activity.titleLayout.setVisibility(View.GONE);
            activity.bottomTabLayout.setVisibility(View.GONE);
            activity.controlsVisible = false;
            return;
        }
        activity.updateSystemBarsLayout();
    }
}
