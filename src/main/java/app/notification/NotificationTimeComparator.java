/*
 * Comparator that orders items newest first. Type 0 compares status bar notifications by post
 * time, and any other type compares media items by creation time. It is a raw Comparator, so
 * elements of the wrong class fail with ClassCastException.
 */
package app.notification;

import android.service.notification.StatusBarNotification;

import app.dialog.MediaSelectDialogFragment;
import app.model.MediaItem2;
import common.Logger2;

import java.util.Comparator;

public final class NotificationTimeComparator implements Comparator {
    public final int type;

    public NotificationTimeComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.type) {
            case 0:
                StatusBarNotification sbn1 = (StatusBarNotification) o1;
                StatusBarNotification sbn2 = (StatusBarNotification) o2;
                long postTime2 = sbn2.getPostTime();
                // The arguments are swapped to sort descending. With post times 100 and 200,
                // compare(item100, item200) returns 1, so the 200 item sorts first.
                return Long.compare(postTime2, sbn1.getPostTime());
            default:
                MediaItem2 mediaItem1 = (MediaItem2) o1;
                MediaItem2 mediaItem2 = (MediaItem2) o2;
                Logger2 logger = MediaSelectDialogFragment.LOG;
                long date2 = mediaItem2.createTime;
                return Long.compare(date2, mediaItem1.createTime);
        }
    }
}
