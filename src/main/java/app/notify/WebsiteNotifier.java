/*
 * Decides, from screen, unlock, package and power broadcasts and from a repeating timer, whether
 * to fire a website notification. onReceive maps each broadcast action to a scene name and passes
 * it to maybeNotify. maybeNotify runs a chain of remote-config, install-age, foreground,
 * permission, premium, interval and time-of-day checks before posting the final step with a delay.
 * An unlock restarts the timer through startTimer and a screen-off cancels it, so the timer runs
 * between an unlock and the next screen-off.
 */
package app.notify;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.applovin.impl.lb_2;
import com.ironsource.lk_2;
import com.drasavik.application.MainApplication;

import remoteconfig.ConfigSection;
import remoteconfig.RemoteConfig;
import common.AppContextHolder;
import common.Logger2;
import premium.PremiumManager;
import prefs.PreferenceStore;
import app.settings2.AppPrefs;
import app.util.AndroidUtil;
import app.util.CollectionUtil;

import java.time.LocalDateTime;
import java.util.Timer;
import java.util.TimerTask;

public final class WebsiteNotifier {


    public static final Logger2 log = new Logger2("LocalWebsiteNotificationTrigger");

    public static volatile WebsiteNotifier instance;

    public final Context context;
    /**
     * The timer is replaced on each startTimer call because a cancelled java.util.Timer cannot
     * schedule again.
     */
    public Timer timer;

    public volatile boolean enabled = false;

    public WebsiteNotifier(MainApplication app) {
        this.context = app.getApplicationContext();
    }

    /**
     * Shared handler for both receiver classes, which pass their outer instance in as notifier.
     */
    public static void onReceive(WebsiteNotifier notifier, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // This check must come before the switch, since switching on a null string throws
        // NullPointerException.
        if (action == null) {
            return;
        }

        log.debug("==> onReceive, action: " + action);
        // Screen off only stops the timer and never triggers a notification check.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (notifier.timer != null) {
                notifier.timer.cancel();
            }
        } else {
            // An unlock both restarts the timer and, below, is checked as the user_present scene.
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                notifier.startTimer();
            }


            String scene;
            switch (action) {
                case Intent.ACTION_USER_PRESENT:
                    scene = "user_present";
                    break;

                case Intent.ACTION_SCREEN_ON:
                    scene = "screen_on";
                    break;

                case Intent.ACTION_PACKAGE_ADDED:
                    scene = "app_install";
                    break;

                case Intent.ACTION_PACKAGE_REMOVED:
                    scene = "app_uninstall";
                    break;

                default:
                    // Power connected is matched by its literal action string; any unlisted action
                    // falls through to the generic other scene.
                    if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                        scene = "power_connected";
                        break;
                    }

                    scene = "other";
                    break;
            }

            // Every action except screen off ends here, including those mapped to other.
            notifier.maybeNotify(scene);
        }
    }

    public final class ActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            WebsiteNotifier.onReceive(WebsiteNotifier.this, intent);
        }
    }

    public final class SecondActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            WebsiteNotifier.onReceive(WebsiteNotifier.this, intent);
        }
    }

    /**
     * Starts a repeating timer unless web notify is disabled, the keyguard is locked, the timer
     * scene is in WebNotifyDisabledScenes, or the user is pro. Any previous timer is cancelled
     * first so that only one schedule runs.
     */
    public void startTimer() {
        if (!RemoteConfig.getInstance().getBoolean("app", "WebNotifyEnabled", true)) {
            log.debug("==> Website notify is disabled");
            return;
        }

        boolean isUnlocked = true;
        // Without a KeyguardManager the device is treated as unlocked.
        KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            isUnlocked = !km.isKeyguardLocked();
        }
        if (!isUnlocked) {
            log.debug("Device not unlocked, don't start timer");
            return;
        }

        String[] disabledScenes = RemoteConfig.getInstance().getStringArray("app",
                "WebNotifyDisabledScenes", null);
        // An absent or empty list disables nothing; otherwise the literal scene name timer is
        // looked up.
        boolean disabled = (disabledScenes == null || disabledScenes.length == 0) ? false
                : CollectionUtil.contains("timer", disabledScenes);
        if (disabled) {
            log.debug("Timer scene disable, don't start timer");
            return;
        }

        if (PremiumManager.getInstance().isPro()) {
            log.debug("Is pro, don't start timer");
            return;
        }

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // By default the first run comes after 300000 ms (5 minutes) and then every 1800000 ms (30
        // minutes); both values can be overridden remotely.
        long delay = RemoteConfig.getInstance().getLong(5 * 60 * 1000,
                "app", "WebNotifyTimerDelayPeriod");
        final long period = RemoteConfig.getInstance().getLong(30 * 60 * 1000,
                "app", "WebNotifyTimerPeriod");	// 默认半小时
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                log.debug("Timer triggered");
                // run() executes on the Timer thread; the check itself runs on the main thread.
                AppContextHolder.post(new lb_2(WebsiteNotifier.this, 3));
            }
        }, delay, period);
        log.debug("startTimer, delay: " + delay + ", period: " + period);
    }

    /**
     * Gates a single scene, returning at the first check that fails. The order is: global switch,
     * fresh-install delay, foreground, notification permission, pro status. Then, unless the
     * developer flag is set, come disabled scenes, the global interval, the night window and the
     * per-scene interval.
     */
    public void maybeNotify(String scene) {

        if (!RemoteConfig.getInstance().getBoolean("app", "WebNotifyEnabled", true)) {
            log.debug("==> Website notify is disabled");
            return;
        }

        // 检查是否刚安装应该，不要立即就马上显示通知
        boolean isInFreshInstallDelayInterval = false;
        // The default delay is 3600000 ms (one hour). Example: a first open 20 minutes ago gives
        // an interval of 1200000, below 3600000, so the scene is dropped. A zero or negative
        // config turns the delay off, and a first-open time of 0 or one in the future does not
        // block.
        long delayInterval = RemoteConfig.getInstance().getLong(60 * 60 * 1000,
                "app", "WebsiteNotifyDelaySinceFreshInstall");
        if (delayInterval > 0) {
            long firstInstallTime = AppPrefs.getFirstOpenTime(context);
            if (firstInstallTime > 0) {
                long currentTime = System.currentTimeMillis();
                long interval = currentTime - firstInstallTime;
                if (interval >= 0 && interval < delayInterval) {
                    isInFreshInstallDelayInterval = true;

                    log.debug("In delay since fresh install. elapsed: " + interval
                            + ", delayInterval: " + delayInterval);
                }
            }
        }

        if (isInFreshInstallDelayInterval) {
            log.debug("In delay interval since fresh install, cancel website notification, scene: " + scene);
            return;
        }

        // No notification is sent while the app itself is in the foreground.
        if (AndroidUtil.isAppInForeground(false)) {
            log.debug("isForeground, cancel website notification, scene: " + scene);
            return;
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            log.debug("Notification not granted, cancel website notification, scene: " + scene);
            return;
        }

        if (PremiumManager.getInstance().isPro()) {
            log.debug("Is pro, don't send website notification");
            return;
        }

        boolean shouldShow = true;
        // The always_send_notification preference skips every scene, interval and night rule
        // below, but not the checks above it.
        if(AppPrefs.preferences.getBoolean(context, "always_send_notification", false)){
            shouldShow = true;
            log.debug("Always show notification by developer test, scene: " + scene);
        } else {
            String[] disableScenes = RemoteConfig.getInstance().getStringArray("app", "WebNotifyDisabledScenes", null);
            // An absent or empty WebNotifyDisabledScenes list blocks no scene.
            boolean isInDisableScenes = (disableScenes == null || disableScenes.length == 0) ? false : CollectionUtil.contains(scene, disableScenes);
            if(isInDisableScenes) {
                log.debug("In remote config disable scenes, don't show website for this scene, scene: " + scene);
                shouldShow = false;
            } else {
                String[] excludeScenes = RemoteConfig.getInstance().getStringArray("app",
                        "WebNotifyIntervalExcludeScenes", null);
                // 检查最大间隔时间，
                boolean isInMaxInterval = false;
                // Scenes listed in WebNotifyIntervalExcludeScenes skip the global interval; with
                // no list, every scene is subject to it.
                boolean isInScenes = (excludeScenes == null || excludeScenes.length == 0) ? true : !CollectionUtil.contains(scene, excludeScenes);
                if (isInScenes) {
                    PreferenceStore store = AppPrefs.preferences;
                    long timeLastShow = store.getLong(context, "last_website_notification_show_time", 0L);
                    long currentTime = System.currentTimeMillis();
                    long interval = currentTime - timeLastShow;

                    int toHours = 1000 * 60 * 60;
                    long maxInterval = RemoteConfig.getInstance().getLong(
                            2 * toHours, "app", "WebNotifyInterval");
                    // A stored time of 0 means the notification was never shown. The default limit
                    // is 7200000 ms (two hours). Example: last shown 90 minutes ago gives 5400000,
                    // within the limit, so nothing is shown.
                    if (timeLastShow != 0 && interval <= maxInterval) {
                        isInMaxInterval = true;
                        log.debug("In max interval, don't show website. interval: "
                                + interval + ", maxInterval: " + maxInterval);
                    }
                }

                if (isInMaxInterval) {
                    log.debug("Should not show website notification , because not in interval, scene: " + scene);
                    shouldShow = false;

                } else {

                    boolean shouldShowInCurrentInterval = true;

                    // 晚上不要显示
                    String[] blockDisableScenes = new String[]{
                            "power_connected",
                            "user_present"
                    };
                    // The remote list names scenes exempt from the time-of-day rule, falling back
                    // to power_connected and user_present.
                    String[] nightDisableScenes = RemoteConfig.getInstance().getStringArray("app",
                            "WebsiteNotifyBlockInNightExcludeScenes", blockDisableScenes);
                    // True means the scene is subject to the time-of-day rule; a null or empty
                    // list makes every scene subject.
                    boolean isInNightDisableScenes = (nightDisableScenes == null
                            || nightDisableScenes.length == 0) ? true : !CollectionUtil.contains(scene, nightDisableScenes);

                    // True here lets the checks continue. It stays true for exempt scenes and
                    // below API 26, where java.time's LocalDateTime is unavailable.
                    boolean blockInNight = true;
                    if (isInNightDisableScenes && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LocalDateTime currentTime = LocalDateTime.now();
                        int currentHour = currentTime.getHour();
                        // Local hours 8 through 21 pass. At 22:00, for example, the result is
                        // false and the scene is dropped as night.
                        blockInNight = currentHour >= 8 && currentHour < 22 ? true : false;

                    }

                    if(blockInNight) {

                        long sceneInterval = 0;
                        long currentTime = 0;

                        PreferenceStore store = AppPrefs.preferences;
                        // Each scene's last show time is stored under the key suffixed with the
                        // scene name, e.g. last_website_notification_show_time_screen_on.
                        long timeForSceneLastShow = store.getLong(context, "last_website_notification_show_time_" + scene, 0L);
                        if (timeForSceneLastShow != 0) {
                            currentTime = System.currentTimeMillis();
                            sceneInterval = currentTime - timeForSceneLastShow;

                            long minInterval = 0;
                            ConfigSection sceneSection = RemoteConfig.getInstance().getSection("app",
                                    "WebNotifyIntervalByScene");
                            // The WebNotifyIntervalByScene section maps scene names to minimum
                            // gaps in milliseconds. A missing section or key leaves minInterval at
                            // 0, which means no limit.
                            if (sceneSection != null) {
                                boolean hasValue = sceneSection.json.has(scene);
                                if (hasValue) {
                                    minInterval = sceneSection.getLong(0, scene);
                                }
                            }

                            if (minInterval <= 0) {
                                log.debug("No min interval by scene, should show, scene: " + scene);
                            } else {
                                // Example: a 3600000 ms minimum with the scene last shown 30
                                // minutes ago gives 1800000, below it, so the scene is dropped.
                                if (sceneInterval < minInterval) {
                                    shouldShowInCurrentInterval = false;

                                    log.debug("In min interval, don't show website notification, interval: "
                                            + sceneInterval + ", min interval: " + minInterval + ", scene:" + scene);
                                }
                            }
                        } else {
                            log.debug("Has no show, should show, scene: " + scene);
                        }
                    } else {
                        log.debug("Should not website notification show because in night, scene: " + scene);
                        shouldShowInCurrentInterval = false;
                    }

                    shouldShow = shouldShowInCurrentInterval;
                }
            }

        }

        if (!shouldShow) {
            return;
        }

        // The launch delay depends on the scene: 10 ms for screen_on, 2000 ms for user_present,
        // 500 ms for anything else.
        long intervalDelay = 500;
        if(scene.equals("screen_on")){
            intervalDelay = 10;
        } else if(scene.equals("user_present")){
            intervalDelay = 2000;
        }

        // new Handler() binds to the calling thread's Looper, so the delayed lk_2 step runs on
        // that thread and maybeNotify must be called on a thread that has a Looper.
        log.debug("onActionReceived, scene: "
                + scene + ", delayInterval: " + intervalDelay);

        // 延迟启动
        new Handler().postDelayed(new lk_2(3, this, scene), intervalDelay);
    }


}
