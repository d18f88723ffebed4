/*
 * Runs one of two actions chosen by type. Type 0 shows a reminder notification on the
 * "from_how_long_not_downloaded_notification" channel, using the given text, two drawables and the
 * id 1007. Any other type converts an ad value and reports it to the paid listener's callback.
 */
package app.notification;

import android.content.Context;

import admob.AdValueConverter;
import admob.AdmobAd;
import com.google.android.gms.ads.AdValue;

import pdownloader.social.media.saver.video.downloader.R;

public final class ShowNotificationRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ShowNotificationRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                String channelId = "from_how_long_not_downloaded_notification";
                // For this case, first must be a Context and second the notification text.
                NotificationHelper.showReminderNotification(
                        (Context) this.first,
                        channelId,
                        (String) this.second,
                        R.drawable.ic_how_long_not_downloaded_video_notification,
                        R.drawable.ic_vector_notification_icon,
                        1007);
                return;
            default:
                AdmobAd.PaidListener paidListener = (AdmobAd.PaidListener) this.first;
                AdValue adValue = (AdValue) this.second;
                // The SDK AdValue goes through AdValueConverter before it reaches the revenue
                // callback.
                paidListener.callback.onAdRevenue(AdValueConverter.convert(adValue));
        }
    }
}
