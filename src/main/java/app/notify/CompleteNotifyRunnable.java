/*
 * Builds a banner from the in-app notice layout and fills it with the finished task's title, or
 * its file name when the title is null. It pins the banner to the top of the activity's content
 * frame with a slide-in animation. Opening the file and swipe dismissal go to separate listeners
 * that get the banner, and a delayed post hands it to NotificationUtils after SHOW_MS.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.CompletedTaskOpenListener;
import app.ui.NotificationUtils;
import app.ui.SwipeDismissGestureListener;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Main-thread runnable (kind, activity, task): kind 1 shows the in-app notice of a finished
 * download on top of the activity: tap opens the file, an upward fling or five seconds remove it.
 */
public final class CompleteNotifyRunnable implements Runnable {
    public static final long SHOW_MS = 5000L;

    public final int kind;
    public final Object first;
    public final Object second;

    public CompleteNotifyRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) first;
        DownloadedTaskData task = (DownloadedTaskData) second;
        // A finishing activity gets no banner, since its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup contentRoot = activity.getWindow().findViewById(android.R.id.content);
        // Inflating against the content root without attaching gives the view layout params of the
        // parent's type; addView below attaches it with explicit top-gravity params instead.
        RelativeLayout notice = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.downloads_in_app_complete_notice, contentRoot, false);
        ((TextView) notice.findViewById(R.id.tv_notice_name)).setText(task.title != null ? task.title : task.fileName);
        notice.setOnClickListener(new CompletedTaskOpenListener(task, activity, notice));
        GestureDetector detector = new GestureDetector(activity, new SwipeDismissGestureListener(activity, notice));
        // The listener returns the detector's result, so the view's own click handling still runs
        // for any touch the detector does not consume.
        notice.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        contentRoot.addView(notice, params);
        notice.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.downloads_in_app_notice_in));
        notice.postDelayed(() -> NotificationUtils.dismissNotification(notice, activity), SHOW_MS);
    }
}
