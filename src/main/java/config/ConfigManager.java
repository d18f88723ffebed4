/*
 * Gathers three concerns: script version lookups that delegate to JsInjector, tracking events
 * built from key-value pairs and sent to EventTracker, and detection state kept in a
 * PreferenceStore named config_manager. The tracking and version helpers are static; only the
 * preference methods and the remote-config boolean need the singleton. Preference reads and writes
 * use the application held in AppContextHolder at call time.
 */
package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;

import app.tracking.EventTracker;
import common.AppContextHolder;
import common.Logger2;
import prefs.PreferenceStore;
import remoteconfig.RemoteConfig;
import video.parse.JsInjector;

/**
 * The detection bookkeeping: the versions of the detection scripts, the last detected app and
 * url, and the detection events sent to the tracker.
 */
public final class ConfigManager {
    /**
     * One logger shared under three names; its tag is looked up from Logger2's registry when each
     * line is written.
     */
    public static final Logger2 LOG = Logger2.create(ConfigManager.class);
    public static final Logger2 logger = LOG;
    public static final Logger2 log = LOG;

    /** Hosts whose pages are tracked by name ("detect_start_v2_" + name). */
    private static final String[][] TRACKED_HOSTS = {
            {"facebook.com", "facebook"}, {"fb.watch", "facebook"}, {"instagram.com", "instagram"},
            {"tiktok.com", "tiktok"}, {"twitter.com", "twitter"}, {"x.com", "twitter"},
            {"vimeo.com", "vimeo"}, {"dailymotion.com", "dailymotion"},
    };

    private static volatile ConfigManager instance;

    public final PreferenceStore prefs = new PreferenceStore("config_manager");

    /**
     * Double-checked lazy singleton; the volatile field keeps the unlocked read from seeing a
     * half-built instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads through RemoteConfig's own singleton; this instance holds none of that state.
     */
    public boolean getBoolean(String section, String key, boolean def) {
        return RemoteConfig.getInstance().getBoolean(section, key, def);
    }

    public static String getCommonJsVersion() {
        return JsInjector.getGlobalJsVersion();
    }

    public static String getHostJsVersion(String url) {
        return JsInjector.getHostJsVersion(url);
    }

    /** The app's version code as text, "" when it can't be read. */
    public static String getAppVersionCode() {
        // Returns "" instead of throwing when the application hasn't been set yet.
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The integer version code becomes text, e.g. 123 gives "123".
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The tracked name of the url's host, or null for a host that is not tracked. */
    public static String getTrackedHostKey(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return null;
        }
        // A fixed locale keeps the lowercasing independent of the device's language.
        host = host.toLowerCase(Locale.US);
        for (String[] entry : TRACKED_HOSTS) {
            // Matches the host itself or any subdomain: m.facebook.com ends with ".facebook.com"
            // and gives facebook, while notx.com fails both tests because the suffix needs the
            // leading dot. The first matching entry wins.
            if (host.equals(entry[0]) || host.endsWith("." + entry[0])) {
                return entry[1];
            }
        }
        return null;
    }

    private static void track(String eventName, String... keyValues) {
        HashMap<String, Object> params = new HashMap<>();
        // Reads arguments as key-value pairs; with an odd count the last key has no value and is
        // dropped. A null value is sent as an empty string, so the key is still present.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        EventTracker.getInstance().trackEvent(eventName, params);
    }

    public static void trackSocialDownload(int imageCount, int videoCount, String sourceApp, String url) {
        track("social_download", "app", sourceApp, "image_count", String.valueOf(imageCount),
                "video_count", String.valueOf(videoCount), "web_url", url);
    }

    public static void trackDetectResult(String appName, String url) {
        track("detect_url_from_app_result", "app", appName, "web_url", url);
    }

    public static void trackDetectCancel(String url, String reason) {
        track("detect_cancel", "web_url", url, "reason", reason);
    }

    /**
     * The flag is sent as the text "true" or "false".
     */
    public static void reportDetectResult(int downloadType, String url, boolean isTimeout) {
        track("detect_result", "type", String.valueOf(downloadType), "web_url", url,
                "timeout", String.valueOf(isTimeout));
    }

    public static void logTaskStarted(int quality, int source, String webUrl, String host, String durationInterval) {
        track("download_task_started", "quality", String.valueOf(quality), "source", String.valueOf(source),
                "web_url", webUrl, "host", host, "duration_interval", durationInterval);
    }

    public static void recordDownloadStats(int taskType, String url, boolean isSlow) {
        track("download_stats", "type", String.valueOf(taskType), "web_url", url, "slow", String.valueOf(isSlow));
    }

    public static void recordTabSwitch(String url, String tabId) {
        track("switch_tab", "web_url", url, "tab_id", tabId);
    }

    /**
     * Stored under last_app_type; getLastAppType returns 0 until this has been called.
     */
    public void setLastAppType(int appType) {
        Context context = AppContextHolder.context;
        prefs.putInt(context, appType, "last_app_type");
    }

    public int getLastAppType() {
        return prefs.getInt(AppContextHolder.context, 0, "last_app_type");
    }

    /**
     * Overwrites both keys, so only the latest detection is kept.
     */
    public void saveDetectInfo(String appName, String url) {
        Context context = AppContextHolder.context;
        prefs.putString(context, "last_detect_app", appName);
        prefs.putString(context, "last_detect_url", url);
    }

    /** Records the url's detect status (e.g. "2" when a login was asked for). */
    public void updateUrlStatus(String url, String status) {
        // A null url would otherwise write a key named "url_status_null".
        if (url == null) {
            return;
        }
        // One key per url, so statuses pile up for every url recorded.
        prefs.putString(AppContextHolder.context, "url_status_" + url, status);
    }
}
