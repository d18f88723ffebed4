/*
 * Wraps one named PreferenceStore with typed getters and setters for app settings; most of them
 * pair a fixed key with a default that is returned when nothing is stored. Integer reads pass the
 * default before the key, unlike the boolean, long and string reads. Id lists are kept as one
 * comma-joined string, written by setIdList and read back by getIdList, and the other list methods
 * delegate to these two. Unlock failure state lives in two keys, which clearUnlockFailState
 * removes and getLastUnlockFailDate reads.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drasavik.main.ui.activity.PasscodeLockActivity;

import core.DownloadConfig;
import common.Logger2;

import strings.KeyBuilder;

import java.util.ArrayList;
import java.util.Date;

import app.model.MediaCountSettings;

import prefs.PreferenceStore;

// Central store for SharedPreferences keys used across the app.
public final class AppPrefs {
    /**
     * The same logger instance is also published as logger below.
     */
    public static final Logger2 LOG = new Logger2("ConfigHost");
    /**
     * Every accessor goes through this store; getLastUnlockFailDate also uses its name field to
     * open the underlying SharedPreferences directly.
     */
    public static final PreferenceStore PREFS = new PreferenceStore("Kidd");
    /** The same store under the names other callers use. */
    public static final PreferenceStore store = PREFS, preferences = PREFS, prefs = PREFS, config = PREFS,
            CONFIG = PREFS, INSTANCE = PREFS;
    public static final Logger2 logger = LOG;


    public static boolean isDebugEnabled(Context context) {
        return PREFS.getBoolean(context, "debug_enabled", false);
    }

    /**
     * Writes the key that isScreenshotAllowed reads with a default of true, so screenshots count
     * as allowed until false is stored.
     */
    public static void setScreenshotAllowed(Context context, boolean b) {
        PREFS.putBoolean(context, "allow_screenshot", b);
    }

    /**
     * Returns an empty string, not null, when nothing is stored.
     */
    public static String getSecurityQuestionInfo(Context context) {
        return PREFS.getString(context, "security_question_info", "");
    }

    public static boolean isScreenshotAllowed(Context context) {
        return PREFS.getBoolean(context, "allow_screenshot", true);
    }

    public static boolean isToolbarAllowed(Context context) {
        return PREFS.getBoolean(context, "allow_toolbar", true);
    }

    /**
     * Pairs with getCurrentTabId, whose default of -1 signals that no tab id has been stored.
     */
    public static void setCurrentTabId(Context context, long tabId) {
        PREFS.putLong(context, "current_tab_id", tabId);
    }

    public static long getCurrentTabId(Context context) {
        return PREFS.getLong(context, "current_tab_id", -1);
    }

    /**
     * The default is the JSON form of a freshly built MediaCountSettings, produced again on every
     * call.
     */
    public static String getDisplayMode(Context context) {
        String defaultJson = new MediaCountSettings().toJson();
        return PREFS.getString(context, "display_mode", defaultJson);
    }

    /**
     * The key carries the album id, so each album has its own mode; albumId 5 reads
     * "album_display_mode_5", defaulting to 0.
     */
    public static int getAlbumDisplayMode(DownloadConfig context, int albumId) {
        String key = "album_display_mode_" + albumId;
        return PREFS.getInt(context, 0, key);
    }

    public static boolean isVaultLockEnabled(Context context) {
        return PREFS.getBoolean(context, "enable_vault_lock", false);
    }

    public static void setVaultLockEnabled(Context context, boolean enabled) {
        PREFS.putBoolean(context, "enable_vault_lock", enabled);
    }

    public static boolean isUnlocked(Context context) {
        return PREFS.getBoolean(context, "is_unlocked", false);
    }

    /**
     * The fail date is removed only when removing the fail count reports success.
     */
    public static void clearUnlockFailState(Context context) {
        if (!PREFS.remove(context, "KEY_UNLOCK_FAIL_COUNT")) {
            return;
        }

        PREFS.remove(context, "KEY_LAST_UNLOCK_FAIL_DATE");
    }

    public static int getSortType(Context context) {
        return PREFS.getInt(context, 0, "sort_type");
    }

    /**
     * Defaults to null, so callers must handle a missing email.
     */
    public static String getSafetyEmail(Context context) {
        return PREFS.getString(context, "SafetyEmail", null);
    }

    public static String getSearchEngine(Context context) {
        return PREFS.getString(context, "search_engine", "Google");
    }

    public static long getFirstOpenTime(Context context) {
        return PREFS.getLong(context, "first_open_time", 0L);
    }

    public static int getLaunchTimes(Context context) {
        return PREFS.getInt(context, 0, "launch_times");
    }

    public static int getDownloadLocation(Context context) {
        return PREFS.getInt(context, 0, "download_location");
    }

    /**
     * Its default of 1 differs from the default of 0 used by download_location.
     */
    public static int getDownloadPath(Context context) {
        return PREFS.getInt(context, 1, "download_path");
    }

    /**
     * KeyBuilder combines the task id with the suffix, so each task keeps its own flag.
     */
    public static void setFailPopupNotified(Context context, long taskId, boolean hasShow) {
        String key = KeyBuilder.build(taskId, "has_show_fail_popup_notification");
        PREFS.putBoolean(context, key, hasShow);
    }

    /**
     * Parses the comma-joined string written by setIdList; "3,17,42" gives [3, 17, 42], and a
     * missing or empty value gives a new empty list.
     */
    public static ArrayList<Long> getIdList(Context context, String key) {
        String str = PREFS.getString(context, key, null);
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        } else {
            String[] idArray = str.split(",");
            ArrayList<Long> ids = new ArrayList<>();
            for (String s : idArray) {
                // Long.parseLong throws NumberFormatException on any non-numeric piece, including
                // the blank piece left by a doubled comma.
                ids.add(Long.parseLong(s));
            }
            return ids;
        }
    }

    public static boolean isInterceptBrowserAdEnabled(Context context) {
        return PREFS.getBoolean(context, "intercept_browser_ad_enabled", false);
    }

    /**
     * The contains check separates a missing entry, which returns null, from a stored value of 0,
     * which returns the epoch date.
     */
    public static Date getLastUnlockFailDate(PasscodeLockActivity passcodeLockActivity) {
        SharedPreferences prefs = passcodeLockActivity.getSharedPreferences(PREFS.name, Context.MODE_PRIVATE);
        if (prefs != null && prefs.contains("KEY_LAST_UNLOCK_FAIL_DATE")) {
            long time = PREFS.getLong(passcodeLockActivity, "KEY_LAST_UNLOCK_FAIL_DATE", 0L);
            return new Date(time);
        }

        return null;
    }

    /**
     * Joins the ids with commas and no trailing separator, so [3, 17, 42] is stored as "3,17,42";
     * an empty list stores "", which getIdList reads back as empty.
     */
    public static void setIdList(Context context, String key, ArrayList<Long> taskIdList) {
        StringBuilder allTaskIdBuilder = new StringBuilder();
        for (int i = 0; i < taskIdList.size(); i++) {
            allTaskIdBuilder.append(taskIdList.get(i).longValue());
            if (i < taskIdList.size() - 1) {
                allTaskIdBuilder.append(",");
            }
        }

        String value = allTaskIdBuilder.toString();
        PREFS.putString(context, key, value);
    }

    /**
     * An alias of getIdList; saveLongList and putLongList likewise both forward to setIdList.
     */
    public static ArrayList<Long> getLongList(Context context, String key) {
        return getIdList(context, key);
    }

    public static void saveLongList(Context context, String key, ArrayList<Long> list) {
        setIdList(context, key, list);
    }

    public static void putLongList(Context context, String key, ArrayList<Long> list) {
        setIdList(context, key, list);
    }

    /** Whether the vault asks for the passcode (as isVaultLockEnabled). */
    public static boolean isPasscodeLockEnabled(Context context) {
        return isVaultLockEnabled(context);
    }
}
