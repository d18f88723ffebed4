/*
 * Removes an in-app notification view from the activity's content root with a slide-out animation.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;

public final class NotificationUtils {
    public static final Logger2 logger = new Logger2("");

    public static void dismissNotification(View notificationView, Activity activity) {
        ViewGroup contentRoot = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        // Only a direct child of the content root is animated and removed, so a second call for
        // the same view does nothing.
        if (contentRoot.indexOfChild(notificationView) >= 0) {
            Animation slideOut = AnimationUtils.loadAnimation(activity, R.anim.in_app_notification_slide_out);
            notificationView.startAnimation(slideOut);
            notificationView.setVisibility(View.GONE);
            contentRoot.removeView(notificationView);
        }
    }
}
