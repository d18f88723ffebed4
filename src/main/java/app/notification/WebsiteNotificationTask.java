/*
 * Posts one website notification for the URL in websiteInfo, using a randomly chosen title/content
 * pair and a randomly chosen layout type. run records show times, creates a per-URL channel on API
 * 26 and later, and builds collapsed, optional expanded and heads-up RemoteViews before notifying.
 * The heads-up size is picked by manufacturer and API level. After posting, run may repeat the
 * post twice on the main looper, logs a tracking event, and cancels non-ongoing notifications
 * beyond a remote-configured limit.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.datastore.preferences.protobuf.w_2;

import strings.StringBuilders;

import app.cast.NotificationChannelUtils;
import app.settings2.AppPrefs;
import app.settings2.NotificationConfig;
import app.tracking.EventTracker;

import com.applovin.impl.w8_2;
import com.drasavik.main.ui.activity.LandingActivity;

import common.AppContextHolder;
import common.Logger2;

import remoteconfig.RemoteConfig;

import util.NumberPadder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Holds everything run needs. thumbnail may be null, which hides the image view and skips the
 * big-picture style.
 */
public final class WebsiteNotificationTask implements Runnable {
    public final Context context;
    public final Bitmap thumbnail;
    public final NotificationHelper.WebsiteInfo websiteInfo;
    public final String scene;

    public WebsiteNotificationTask(Context context, Bitmap thumbnail, NotificationHelper.WebsiteInfo websiteInfo, String scene) {
        this.context = context;
        this.thumbnail = thumbnail;
        this.websiteInfo = websiteInfo;
        this.scene = scene;
    }

    @Override
    public final void run() {
        final String url = this.websiteInfo.url;
        final int[] titleIds = NotificationHelper.websiteTitleIds;
        // One index picks both strings, which keeps title and content paired. contentIds must be
        // at least as long as titleIds.
        int titleIndex = new Random().nextInt(titleIds.length);
        final int titleId = titleIds[titleIndex];
        final String title = this.context.getString(titleId);
        final int[] contentIds = NotificationHelper.websiteContentIds;
        final String content = this.context.getString(contentIds[titleIndex]);

        long showTime = System.currentTimeMillis();
        // Both keys get the same timestamp. For scene "daily" the second key is
        // last_website_notification_show_time_daily.
        AppPrefs.PREFS.putLong(this.context, "last_website_notification_show_time", showTime);
        AppPrefs.PREFS.putLong(this.context, "last_website_notification_show_time_" + this.scene, showTime);
        // Also stamps the key that NotificationTask checks before starting its daily scan.
        if ("daily".equals(this.scene)) {
            NotificationHelper.stampDaily(this.context, "last_website_new_video_updated_notification_show_time");
        }
        final Logger2 logger2 = NotificationHelper.LOG;
        String scene = this.scene;
        logger2.log(com.google.android.gms.ads.internal.client.a_2.b(StringBuilders.concat("sendWebsiteNotification, webUrl: ", url, ", scene: ", scene, ", from: from_website_notify, title: "), title, ", content: ", content, ", buttonText: null"));
        // Equal URLs map to the same id, so a new notification for a URL replaces the old one.
        // Math.abs leaves Integer.MIN_VALUE negative, so a negative id can occur.
        int notificationId = Math.abs(url.hashCode());
        // The channel id and, later, the group key are both built from this id, giving one channel
        // per id.
        String channelId = NumberPadder.pad(notificationId, "website_");
        int sdkInt = Build.VERSION.SDK_INT;
        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // reset settings the user changed, so doing it on each run keeps those settings.
        if (sdkInt >= 26) {
            NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
            if (notificationManager != null) {
                NotificationChannel channel = ChannelFactory.create(channelId, channelId);
                ChannelUtils.disableLockscreenVisibility(channel);
                NotificationChannelUtils.setSound(channel);
                com.google.android.gms.ads.internal.util.d_2.b(channel);
                channel.setVibrationPattern(new long[]{0});
                notificationManager.createNotificationChannel(channel);
            }
        }
        // cur is a random element of the array returned by w_2.b(2). The layout switches below
        // handle only 1 and 2.
        int typeIndex = new Random().nextInt(w_2.b(2).length);
        final int cur = w_2.b(2)[typeIndex];
        Intent intent = new Intent(AppContextHolder.appContext, (Class<?>) LandingActivity.class);
        intent.putExtra("start_from", "from_website_notify");
        intent.putExtra("recommend_url", url);
        intent.putExtra("scene", scene);
        intent.addFlags(268468224);

        // A random request code keeps each PendingIntent distinct. Otherwise an intent differing
        // only in extras could match an earlier PendingIntent and carry stale extras.
        PendingIntent activity = PendingIntent.getActivity(this.context, new Random().nextInt(Integer.MAX_VALUE), intent, sdkInt >= 31 ? 469762048 : 402653184);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId);
        builder.setSmallIcon(R.drawable.ic_vector_notification_icon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(title);
        builder.setColor(this.context.getColor(R.color.primary_color));
        builder.setContentIntent(activity);
        builder.setPriority(1);
        builder.setAutoCancel(true);
        // For one manufacturer the when time is set 365 days ahead. setShowWhen(false) below keeps
        // it from being displayed in either case.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            builder.setWhen(TimeUnit.DAYS.toMillis(365L) + System.currentTimeMillis());
        } else {
            builder.setWhen(System.currentTimeMillis());
        }
        builder.setShowWhen(false);
        // Using the same id as the group key gives each URL's notifications their own group.
        builder.setGroup(NumberPadder.pad(notificationId, "group_"));
        builder.setVisibility(1);
        builder.setSound(null);
        builder.setVibrate(new long[]{0});
        int collapsedLayout;
        // Type 1 uses the type0 collapsed layout, and type 2 uses the type1 layout.
        switch (cur) {
            case 1:
                collapsedLayout = R.layout.keep_view_website_notification_type0_collapsed;
                break;
            case 2:
                collapsedLayout = R.layout.keep_view_website_notification_type1_collapsed;
                break;
            default:
                throw null;
        }
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), collapsedLayout);
        remoteViews.setTextViewText(R.id.keep_tv_title, title);
        remoteViews.setTextViewText(R.id.keep_tv_content, content);
        // Visibility 0 and 8 are View.VISIBLE and View.GONE, so a missing thumbnail removes the
        // image space.
        if (this.thumbnail != null) {
            remoteViews.setImageViewBitmap(R.id.keep_iv_thumbnail, this.thumbnail);
            remoteViews.setViewVisibility(R.id.keep_iv_thumbnail, 0);
        } else {
            remoteViews.setViewVisibility(R.id.keep_iv_thumbnail, 8);
        }
        // the custom content view keeps this collapsed instance even if remoteViews is reassigned below for the
        // heads-up layout.
        builder.setCustomContentView(remoteViews);
        // Type 1 has no expanded layout, marked by 0, so expandedViews stays null.
        int expandedLayout = 0;
        switch (cur) {
            case 1:
                expandedLayout = 0;
                break;
            case 2:
                expandedLayout = R.layout.keep_view_website_notification_type1_expanded;
                break;
            default:
                throw null;
        }
        RemoteViews expandedViews = expandedLayout != 0 ? new RemoteViews(this.context.getPackageName(), expandedLayout) : null;
        if (expandedViews != null) {
            expandedViews.setTextViewText(R.id.keep_tv_content, content);
            expandedViews.setTextViewText(R.id.keep_tv_title, title);
            if (this.thumbnail != null) {
                expandedViews.setImageViewBitmap(R.id.keep_iv_thumbnail, this.thumbnail);
                expandedViews.setViewVisibility(R.id.keep_iv_thumbnail, 0);
            } else {
                expandedViews.setViewVisibility(R.id.keep_iv_thumbnail, 8);
            }
            if (!TextUtils.isEmpty(null)) {
                expandedViews.setTextViewText(R.id.keep_tv_action, null);
            }
        }
        // Without custom expanded views, a thumbnail still gives a big view through
        // BigPictureStyle. With neither, the notification has no big view.
        if (expandedViews != null) {
            builder.setCustomBigContentView(expandedViews);
        } else if (this.thumbnail != null) {
            Bitmap bitmap = this.thumbnail;
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            pictureStyle.bigPicture(bitmap);
            builder.setStyle(pictureStyle);
        }
        // Below API 28 no heads-up layout is chosen, and the collapsed views serve as heads-up
        // content.
        if (sdkInt >= 28) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            NotificationHelper.ThumbnailHeight height = NotificationHelper.ThumbnailHeight.H90dp;
            NotificationHelper.ThumbnailHeight height2 = NotificationHelper.ThumbnailHeight.H48dp;
            // Starts from H48dp. One manufacturer gets H90dp_WithBottomGap through API 34 and
            // H90dp after that. Another gets H120dp from API 33 and keeps H48dp below it. A third
            // keeps H48dp, and any other gets H90dp; for example, an unlisted manufacturer on API
            // 30 gets H90dp.
            switch (manufacturer) {
                case "xiaomi":
                    if (sdkInt <= 34) {
                        logger2.log(w8_2.b(sdkInt, "Build.MANUFACTURER: ", manufacturer, ", Build.VERSION.SDK_INT: ", ", use H90dp_WithBottomGap"));
                        height2 = NotificationHelper.ThumbnailHeight.H90dp_WithBottomGap;
                    } else {
                        height2 = height;
                    }
                    break;
                case "samsung":
                    if (sdkInt >= 33) {
                        logger2.log(w8_2.b(sdkInt, "Build.MANUFACTURER: ", manufacturer, ", Build.VERSION.SDK_INT: ", ", use H120dp"));
                        height2 = NotificationHelper.ThumbnailHeight.H120dp;
                    } else {
                        logger2.log(w8_2.b(sdkInt, "Build.MANUFACTURER: ", manufacturer, ", Build.VERSION.SDK_INT: ", ", use H48dp"));
                    }
                    break;
                case "sony":
                    logger2.log("Build.MANUFACTURER: " + manufacturer + ", use H48dp");
                    break;
                default:
                    logger2.log("Build.MANUFACTURER: " + manufacturer + ", use H90dp");
                    height2 = height;
                    break;
            }
            int headsUpLayout = 0;
            // Only ordinals 1, 2 and 3 pick a heads-up layout (90dp, 90dp with bottom gap, 110dp).
            // Any other ordinal leaves headsUpLayout at 0.
            switch (height2.ordinal()) {
                case 1:
                    switch (cur) {
                        case 1:
                            headsUpLayout = R.layout.keep_view_website_notification_type0_headersup_h90dp;
                            break;
                        case 2:
                            headsUpLayout = R.layout.keep_view_website_notification_type1_headersup_h90dp;
                            break;
                        default:
                            throw null;
                    }
                    break;
                case 2:
                    switch (cur) {
                        case 1:
                            headsUpLayout = R.layout.keep_view_website_notification_type0_headersup_h90dp_bottom_gap;
                            break;
                        case 2:
                            headsUpLayout = R.layout.keep_view_website_notification_type1_headersup_h90dp_bottom_gap;
                            break;
                        default:
                            throw null;
                    }
                    break;
                case 3:
                    switch (cur) {
                        case 1:
                            headsUpLayout = R.layout.keep_view_website_notification_type0_headersup_h110dp;
                            break;
                        case 2:
                            headsUpLayout = R.layout.keep_view_website_notification_type1_headersup_h110dp;
                            break;
                        default:
                            throw null;
                    }
                    break;
            }
            // A nonzero layout replaces remoteViews with fresh heads-up views, filled the same way
            // as the collapsed ones.
            if (headsUpLayout != 0) {
                remoteViews = new RemoteViews(this.context.getPackageName(), headsUpLayout);
                remoteViews.setTextViewText(R.id.keep_tv_title, title);
                remoteViews.setTextViewText(R.id.keep_tv_content, content);
                if (this.thumbnail != null) {
                    remoteViews.setImageViewBitmap(R.id.keep_iv_thumbnail, this.thumbnail);
                    remoteViews.setViewVisibility(R.id.keep_iv_thumbnail, 0);
                } else {
                    remoteViews.setViewVisibility(R.id.keep_iv_thumbnail, 8);
                }
            }
        }
        // Holds either the new heads-up views or, when none were built, the same collapsed
        // instance already set as the custom content view.
        builder.setCustomHeadsUpContentView(remoteViews);
        NotificationManager manager = (NotificationManager) this.context.getSystemService("notification");
        // With no manager, the method returns before notifying, tracking or trimming.
        if (manager == null) {
            logger2.log("sendWebsiteNotification, notificationManager is null");
            return;
        }
        manager.notify(notificationId, builder.build());
        logger2.log("delay notify: 0");
        Logger2 configLog = NotificationConfig.LOG;
        // When the remote flag is on, the loop runs for repeat 1 and 2. It re-posts the same id
        // after 4,000 and 8,000 ms through DelayedNotifyRunnable on the main looper.
        if (RemoteConfig.getInstance().getBoolean("app", "WebsiteNotifyRepeatEnabled", false)) {
            Handler handler = new Handler(Looper.getMainLooper());
            for (int repeat = 1; repeat < 3; repeat++) {
                handler.postDelayed(new DelayedNotifyRunnable(manager, notificationId, builder, repeat * 4000L), repeat * 4000L);
            }
        }
        EventTracker.getInstance().trackEvent("show_website_notification_v2", com.apm.insight.e.a.c_2.a("from", "from_website_notify", "scene", scene));
        // The limit is read on every run, so a remote change applies at the next post.
        long maxCount = RemoteConfig.getInstance().getLong(5L, "app", "WebNotifyAliveMaxCount");
        NotificationManager activeManager = (NotificationManager) this.context.getSystemService("notification");
        StatusBarNotification[] activeNotifications = activeManager.getActiveNotifications();
        if (activeNotifications != null) {
            logger2.log("ensureNotTooMuchNotifications, active notification count: " + activeNotifications.length + ", max count: " + maxCount);
            // Entries are filtered by OngoingFilterPredicate and sorted by
            // NotificationTimeComparator(0). This order decides which entries stay within the
            // limit.
            List<StatusBarNotification> list = Arrays.asList(activeNotifications).stream().filter(new OngoingFilterPredicate()::test).collect(Collectors.toList());
            list.sort(new NotificationTimeComparator(0));
            // Collect the non-ongoing notifications beyond the allowed count
            ArrayList<Integer> toDismiss = new ArrayList<>();
            int count = 0;
            for (StatusBarNotification statusBarNotification : list) {
                logger2.log("id: " + statusBarNotification.getId() + ", is ongoing: " + statusBarNotification.isOngoing() + ", post time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(statusBarNotification.getPostTime())));
                // Ongoing entries are never counted or cancelled here. With maxCount 5 and seven
                // non-ongoing entries, the sixth and seventh in sorted order are dismissed.
                if (!statusBarNotification.isOngoing()) {
                    count++;
                    if (count > maxCount) {
                        toDismiss.add(Integer.valueOf(statusBarNotification.getId()));
                    }
                }
            }
            logger2.log("To dismiss notification count: " + toDismiss.size());
            Iterator<Integer> it = toDismiss.iterator();
            while (it.hasNext()) {
                Integer num = it.next();
                logger2.log("Dismiss notification id: " + num);
                // Cancels by id alone, so an entry posted with a tag would not match.
                activeManager.cancel(num.intValue());
            }
        }
    }
}
