/*
 * Static helpers for an Android app covering screen and system-bar handling, device and package
 * queries, connectivity, audio and files, each working on the Context, Activity, Window or View
 * passed in. Little state is shared: there is the fakeRegion override read by getCountryCode, and
 * a single logger under four names that records every caught failure. The screen helpers chain:
 * getNavigationBarWidth and getNavigationBarHeight call hasNavigationBar, which reads
 * getSystemProperty, and then call getScreenOrientation. downloadFileToCache keeps one file per
 * URL hash in a cache subfolder, copying a bundled asset or fetching over HTTP with the shared
 * OkHttp client. Several helpers return 0, false or null instead of failing when a service or
 * resource is missing.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.welvelix.common.activity.ThinkActivity;
import com.drasavik.main.ui.activity.VDBaseActivity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;


import pdownloader.social.media.saver.video.downloader.R;


public final class AndroidUtil {
    /**
     * When non-empty, getCountryCode returns this value exactly as stored, skipping the telephony
     * and locale lookups and any upper-casing.
     */
    public static String fakeRegion = null;
    /**
     * The four names below all refer to this one logger instance, so any of them can be used
     * interchangeably.
     */
    public static final common.Logger2 log = new common.Logger2(common.Logger2.createTag(""));
    public static final common.Logger2 LOG = log;
    public static final common.Logger2 LOGGER = log;
    public static final common.Logger2 logger = log;

    public static void applyNavigationBarStyle(Window window, int navColor, boolean useDarkIcons) {
        View decorView = window.getDecorView();
        // A true value asks for dark navigation-bar icons, which suit a light bar colour.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(useDarkIcons);
        window.setNavigationBarColor(navColor);
        if (Build.VERSION.SDK_INT >= 28) {
            // The divider gets the same colour as the bar so no contrasting line shows between
            // them. The divider API exists only from API 28.
            window.setNavigationBarDividerColor(navColor);
        }
    }

    public static void applyNavigationBarLight(Window window, boolean useDarkIcons) {
        // Colour 0 is fully transparent, so the content underneath shows through the navigation
        // bar.
        window.setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the system may draw a contrast scrim over a transparent bar. Turning
            // enforcement off keeps the bar truly clear.
            window.setNavigationBarContrastEnforced(false);
        }
        View decorView = window.getDecorView();
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightNavigationBars(useDarkIcons);
    }

    public static void showSystemBars(Activity activity) {
        Window window = activity.getWindow();
        View decorView = activity.getWindow().getDecorView();
        new WindowInsetsControllerCompat(window, decorView).show(WindowInsetsCompat.Type.systemBars());
    }

    public static void applyViewInsets(int behavior, View view) {
        // A behavior of 0 means no insets listener is attached, and any listener already on the
        // view stays in place.
        if (behavior == 0) {
            return;
        }
        ViewInsetsListener listener = new ViewInsetsListener(519, behavior);
        // This replaces any insets listener previously set on the view.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    public static void clearClipboard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // clearPrimaryClip exists only from API 28. Older versions instead overwrite the clip with
        // an empty plain-text one.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                clipboardManager.clearPrimaryClip();
            } catch (NullPointerException e) {
                log.error(null, e);
            }
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * Returns the local path of the cached copy, or null on an empty URL, a read or network
     * failure, or an unsuccessful response. A hit returns immediately without checking whether the
     * remote content has changed.
     */
    public static String downloadFileToCache(String urlString, HashMap<String, String> headers) {
        if (!TextUtils.isEmpty(urlString)) {
            File externalCacheDir = common.AppContextHolder.context.getExternalCacheDir();
            // Falls back to internal cache when external storage is unavailable.
            if (externalCacheDir == null) {
                externalCacheDir = common.AppContextHolder.context.getCacheDir();
            }
            String targetPath = externalCacheDir.getPath() + "/th_common_download_cache/";
            String hash;
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                // The cache file name is the uppercase hex MD5 of the URL, so the same URL always
                // maps to the same file regardless of its headers.
                instance.update(urlString.getBytes(), 0, urlString.length());
                hash = HexUtil.toHexString(instance.digest());
            } catch (NoSuchAlgorithmException e) {
                log.error(null, e);
                hash = null;
            }
            String cachePath = targetPath + hash;
            File file = new File(cachePath);
            // Any existing file at the hashed path counts as a complete download.
            if (file.exists()) {
                log.debug("Already download in cache. Just return the cache path.");
                return cachePath;
            }
            FileUtils.ensureParentDir(file);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Asset URLs are copied from the APK. For any other URL inputStream stays null,
                // the copy block is skipped and execution falls through to the network download
                // below.
                if (urlString.startsWith("file:///android_asset/")) {
                    // Strip the "file:///android_asset/" prefix
                    String assetPath = urlString.substring(22);
                    log.debug("asset path: " + assetPath);
                    inputStream = common.AppContextHolder.context.getAssets().open(assetPath);
                }
                if (inputStream != null) {
                    // Removes whatever is at the path before writing, so a stale file is not
                    // appended to.
                    FileUtils.deleteFile(file);
                    outputStream = new FileOutputStream(file);
                    byte[] bArr = new byte[8196];
                    while (true) {
                        int read = inputStream.read(bArr);
                        // A read of -1 marks the end of the stream and stops the copy.
                        if (read <= 0) {
                            break;
                        }
                        outputStream.write(bArr, 0, read);
                    }
                    return cachePath;
                }
            } catch (IOException e2) {
                log.error(null, e2);
                // A partial copy is deleted so the exists() check above never mistakes it for a
                // finished download.
                FileUtils.deleteFile(file);
                return null;
            } finally {
                // The finally block runs on every exit, including the early return of cachePath,
                // so both streams are closed either way.
                IoUtils.closeQuietly(inputStream);
                IoUtils.closeQuietly(outputStream);
            }
            log.debug("==> downloadFromNetwork, url: " + urlString);
            OkHttpClient httpClient = common.HttpClientHolder.get();
            Request.Builder request = new Request.Builder();
            request.url(urlString);
            // Entries with a null value are skipped, since OkHttp does not accept null header
            // values.
            if (headers != null && !headers.isEmpty()) {
                for (String str : headers.keySet()) {
                    String str2 = headers.get(str);
                    if (str2 != null) {
                        request.addHeader(str, str2);
                    }
                }
            }
            try (Response response = httpClient.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx response leaves no file behind and ends in the null return below.
                    log.error("isSuccessful is false", null);
                } else {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The old file is removed before the body is streamed in, and the
                        // try-with-resources closes the sink before the path is returned.
                        FileUtils.deleteFile(file);
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(responseBody.source());
                        }
                        log.debug("Saved to " + file.getAbsolutePath() + ", url: " + urlString);
                        return cachePath;
                    }
                    log.error("Response Body is null", null);
                }
            } catch (IOException e6) {
                log.error(null, e6);
                // A failed transfer deletes the partial file, so the next call downloads again.
                FileUtils.deleteFile(file);
            }
        }
        return null;
    }

    public static float getScreenWidthDp(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return 0.0f;
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In that case the larger dimension
        // is returned; for example, a configuration of 891 wide by 411 high gives 891.
        return configuration.orientation == 2 ? Math.max(configuration.screenWidthDp, configuration.screenHeightDp) : configuration.screenWidthDp;
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".core.fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    public static int getNavigationBarWidth(VDBaseActivity vDBaseActivity) {
        int identifier;
        if (hasNavigationBar(vDBaseActivity)) {
            Resources resources = vDBaseActivity.getResources();
            int screenOrientation = getScreenOrientation(vDBaseActivity);
            // Non-zero only when a navigation bar is present, the orientation is landscape (2),
            // the app's is_tablet resource is false, and the framework defines
            // navigation_bar_width. That is the case where a phone draws the bar at the side.
            return (screenOrientation != 2 || vDBaseActivity.getResources().getBoolean(R.bool.is_tablet) || (identifier = resources.getIdentifier("navigation_bar_width", "dimen", "android")) <= 0) ? 0 : resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        if (hasNavigationBar(context)) {
            Resources resources = context.getResources();
            int screenOrientation = getScreenOrientation(context);
            // Phones in landscape are excluded because their bar sits at the side;
            // getNavigationBarWidth covers that case. Tablets (smallest width of 600dp or more)
            // keep a bottom bar in every orientation.
            if (resources.getConfiguration().smallestScreenWidthDp >= 600 || 2 != screenOrientation) {
                // Orientation 1 (portrait) reads the portrait height. Any other value, including
                // square (3), reads the landscape dimension.
                int identifier = resources.getIdentifier(screenOrientation == 1 ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
                if (identifier > 0) {
                    return resources.getDimensionPixelSize(identifier);
                }
                return 0;
            }
            return 0;
        }
        return 0;
    }

    public static String getCountryCode(Context context) {
        String upperCase;
        if (!TextUtils.isEmpty(fakeRegion)) {
            androidx.fragment.app.o_2.c(new StringBuilder("Return fake region: "), fakeRegion, log);
            return fakeRegion;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
        // The network country is consulted only when the SIM reports a country. Without a SIM, or
        // without telephony, the locale fallback below is used.
        String networkCountryIso = (telephonyManager == null || TextUtils.isEmpty(telephonyManager.getSimCountryIso())) ? null : telephonyManager.getNetworkCountryIso();
        if (!TextUtils.isEmpty(networkCountryIso)) {
            upperCase = networkCountryIso.toUpperCase();
        } else {
            // The default locale's country can be empty, in which case an empty string is
            // returned.
            upperCase = Locale.getDefault().getCountry().toUpperCase();
        }
        return upperCase;
    }

    public static int getScreenOrientation(Context context) {
        // A non-Activity context cannot reach a window, so it reports the configuration's
        // orientation value.
        if (!(context instanceof Activity)) {
            return context.getResources().getConfiguration().orientation;
        }
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Equal sides give 3, otherwise the narrower axis decides. For example, 1080 by 2400
        // pixels gives 1 (portrait) and 2400 by 1080 gives 2 (landscape).
        if (defaultDisplay.getWidth() == defaultDisplay.getHeight()) {
            return 3;
        }
        return defaultDisplay.getWidth() < defaultDisplay.getHeight() ? 1 : 2;
    }

    public static Point getScreenSize(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        // getSize fills the point in pixels, x as width and y as height.
        defaultDisplay.getSize(point);
        return point;
    }

    public static app.geometry.Size2 getScreenSizeDp(Context context) {
        Point screenSize = getScreenSize(context);
        // Each axis is converted separately by DensityUtils.pxToDp.
        float width = DensityUtils.pxToDp(screenSize.x);
        float height = DensityUtils.pxToDp(screenSize.y);
        app.geometry.Size2 size = new app.geometry.Size2();
        size.width = width;
        size.height = height;
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Reads the framework's status_bar_height dimension by name, because it is not public API.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        // When that resource is missing, 25dp is assumed. At density 2.75 this gives 68.75,
        // truncated to 68 pixels.
        return (int) (context.getResources().getDisplayMetrics().density * 25.0f);
    }

    public static String getSystemProperty(String str) {
        try {
            // Calls the hidden android.os.SystemProperties.get(String) by reflection. Any failure,
            // such as the class or method being absent, is logged and null is returned.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, str);
        } catch (Exception e) {
            log.error(null, e);
            return null;
        }
    }

    /**
     * Returns null when the package is not installed or not visible to this app.
     */
    public static VersionInfo2 getPackageVersion(Context context, String str) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 0);
            VersionInfo2 versionInfo2 = new VersionInfo2();
            // The int versionCode field is used, not the long version code.
            versionInfo2.versionCode = packageInfo.versionCode;
            versionInfo2.versionName = packageInfo.versionName;
            return versionInfo2;
        } catch (PackageManager.NameNotFoundException e) {
            log.error(null, e);
            return null;
        }
    }

    public static boolean isPermissionDeclared(ThinkActivity thinkActivity, String str) {
        PackageInfo packageInfo;
        try {
            // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions. The
            // check below is about permissions declared in the manifest, not whether they are
            // granted.
            packageInfo = thinkActivity.getPackageManager().getPackageInfo(thinkActivity.getPackageName(), 4096);
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
        String[] strArr = packageInfo.requestedPermissions;
        if (strArr != null) {
            for (String str2 : strArr) {
                // The match ignores case, so "android.permission.camera" matches
                // "android.permission.CAMERA".
                if (str2.equalsIgnoreCase(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // Reads the framework's private config_showNavigationBar flag. When that resource is
        // absent, the result is false.
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (identifier > 0 && resources.getBoolean(identifier)) {
            // Devices with an OPPO ROM or from vivo are treated as having no navigation bar
            if (TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                if (!Build.MODEL.contains("vivo") && !Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void applyLightBars(VDBaseActivity vDBaseActivity) {
        Window window = vDBaseActivity.getWindow();
        View decorView = vDBaseActivity.getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // Only the status bar is hidden here, and it comes back temporarily on a swipe from the
        // edge.
        controller.hide(WindowInsetsCompat.Type.statusBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void applyDarkBars(Activity activity) {
        Window window = activity.getWindow();
        View decorView = activity.getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // Hides both status and navigation bars, and a swipe from an edge reveals them
        // temporarily.
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // From API 28 the window may lay out into a display cutout on the short edges, so
            // full-screen content is not letterboxed around a notch.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    public static boolean isAppInstalled(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A result other than 0 (PERMISSION_GRANTED) means package visibility is limited. A
        // MAIN-action activity query is tried first; if it finds nothing, the getPackageInfo
        // lookup below still runs.
        if (ContextCompat.checkSelfPermission(context, "android.permission.QUERY_ALL_PACKAGES") != 0) {
            // Without QUERY_ALL_PACKAGES, look for a MAIN activity of the package
            PackageManager packageManager2 = context.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setPackage(str);
            if (!packageManager2.queryIntentActivities(intent, 0).isEmpty()) {
                return true;
            }
        }
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == null) {
            return false;
        }
        try {
            // Reaching the return means the package resolved. NameNotFoundException falls through
            // to false.
            packageManager.getPackageInfo(str, 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
        } catch (SecurityException e) {
            log.error(null, e);
            // A SecurityException is both logged and sent to the error reporter before false is
            // returned.
            core.ErrorReporter.getInstance().report(e);
        }
        return false;
    }

    public static boolean isDarkMode(Context context) {
        // An app-wide MODE_NIGHT_NO (1) forces false and MODE_NIGHT_YES (2) forces true. Any other
        // mode, such as follow-system, defers to the current configuration.
        int nightMode = AppCompatDelegate.getDefaultNightMode();
        if (nightMode != 1) {
            if (nightMode == 2) {
                return true;
            }
            // 48 is the UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES. For example, a uiMode of
            // 0x21 masks to 0x20 and gives true.
            return (context.getResources().getConfiguration().uiMode & 48) == 32;
        }
        return false;
    }

    public static boolean isAppInForeground(boolean z) {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills the info with this process's own state, so no ActivityManager service lookup is
        // needed.
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        if (z) {
            int importance = runningAppProcessInfo.importance;
            // With z set, importance 125 (foreground service) also counts, alongside 100
            // (foreground) and 200 (visible).
            return importance == 100 || importance == 200 || importance == 125;
        }
        int importance2 = runningAppProcessInfo.importance;
        return importance2 == 100 || importance2 == 200;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Checks only that the active network is available, not that it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    public static boolean isRtl(Context context) {
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        return context.getResources().getConfiguration().getLayoutDirection() == 1;
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (connectivityManager == null) {
            return false;
        }
        // 17 is ConnectivityManager.TYPE_VPN
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(17);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat) {
        // Clears any previous file before writing. If compression fails midway, the file may be
        // left partial.
        FileUtils.deleteFile(file);
        try {
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // Quality 100 is the highest for lossy formats and is ignored by PNG. compress's
                // boolean result is not checked, so true means only that no IOException occurred.
                bitmap.compress(compressFormat, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            return true;
        } catch (IOException e) {
            log.error(null, e);
            return false;
        }
    }

    public static void setSystemVolume(float f, Context context) {
        // The fraction is clamped to between 0 and 1 before scaling.
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0f) {
            f = 1.0f;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        // Stream 3 is STREAM_MUSIC. The level is truncated: a maximum of 15 at f = 0.5 gives 7.
        int streamMaxVolume = (int) (audioManager.getStreamMaxVolume(3) * f);
        try {
            // Flags 0 changes the volume without showing the system volume UI. A
            // SecurityException, which the platform can throw for some volume changes, is logged
            // and the volume is left as it was.
            audioManager.setStreamVolume(3, streamMaxVolume, 0);
        } catch (SecurityException e) {
            log.error(null, e);
        }
    }

    public static void setViewMargins(View view, int i, int i2, int i3, int i4) {
        // Views whose layout params carry no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(i, i2, i3, i4);
            // Changing the params in place does not trigger layout by itself, so a pass is
            // requested.
            view.requestLayout();
        }
    }

    /**
     * Plain holder filled by getPackageVersion, with the package's versionCode and versionName.
     */
    public static final class VersionInfo2 {
        public int versionCode;
        public String versionName;
    }

    /** The screen orientation under the name some callers use (see getScreenOrientation). */
    public static int getOrientation(Context context) {
        return getScreenOrientation(context);
    }

    /** Full screen: the system bars hidden, shown again by a swipe (see applyDarkBars). */
    public static void hideSystemBars(Activity activity) {
        applyDarkBars(activity);
    }

    /** Before a native ad is revealed under a form: the soft keyboard is put away. */
    public static void prepareForAd(Activity activity) {
        View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    /** Has the window's insets dispatched again, after the screen changed its bars or layout. */
    public static void configureWindowInsets(Activity activity) {
        ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());
    }

    /**
     * Delegates to configureWindowInsets, which re-dispatches insets from the decor view.
     */
    public static void refreshSystemUi(Activity activity) {
        configureWindowInsets(activity);
    }
}
