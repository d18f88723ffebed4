/*
 * Turns the saved download settings into directory paths. resolveBaseDir maps a storage location
 * (0 internal, 1 SD card, anything else handled like 0) and a download-path mode (1 for the app's
 * own external files folder, otherwise the public Download/PDownloader folder) to a base folder,
 * and getLocationDir adds a "file" subfolder. Callers either pass the two settings in or use
 * helpers that read them from AppPrefs. Further helpers give data, log, icon and thumbnail folders
 * with fallbacks, and the alias methods at the end forward to these under other names.
 */
package app.ads.loader;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util2.StorageUtils;
import common.AppContextHolder;
import app.settings2.AppPrefs;
import app.util.FileUtils;

import pdownloader.social.media.saver.video.downloader.R;

public final class DownloadDirProvider {
    /**
     * Hidden folder under the public Downloads directory. It is the fallback for getDataRoot and
     * where getDestDir puts files that are neither image nor video.
     */
    public static final String DEFAULT_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + ".pdownloader";

    /**
     * Every download location ends in a "file" folder: for example, base
     * "/storage/emulated/0/Download/PDownloader" becomes
     * "/storage/emulated/0/Download/PDownloader/file".
     */
    public static String getLocationDir(int location, Context context, int downloadPath) {
        return resolveBaseDir(location, context, downloadPath) + File.separator + "file";
    }


    /**
     * Returns the base folder without the "file" suffix that getLocationDir adds.
     */
    public static String resolveBaseDir(int location, Context context, int downloadPath) {
        switch (location) {
            case 0: { // internal
                if (downloadPath == 1) {
                    // app
                    return getAppDownloadDir(context);
                } else {
                    // public
                    return getPublicDownloadDir();
                }
            }
            case 1: { // sd
                // App mode on the SD card joins the secondary storage root and StorageUtils' sub
                // path. Without secondary storage it falls back to the app's own folder, resolved
                // with the global application context rather than the passed one.
                if (downloadPath == 1) {
                    String sdcardPath = null;
                    String sdcardSubPath = null;

                    String sdRootPath = StorageUtils.getSecondaryStorage();
                    if (sdRootPath != null) {
                        sdcardSubPath = StorageUtils.getSdcardSubPath();
                        sdcardPath = sdRootPath + "/" + sdcardSubPath;
                    }
                    if (sdcardPath == null) {
                        sdcardPath = getAppDownloadDir(AppContextHolder.appContext);
                    }

                    return sdcardPath;
                } else {
                    // public
                    String sdRootPath = StorageUtils.getSecondaryStorage();
                    // Public mode on the SD card: a root of "/storage/ABCD-1234" gives
                    // "/storage/ABCD-1234/Download/PDownloader". Without a card the internal
                    // public folder is used instead.
                    if (sdRootPath != null) {
                        File sdRootDir = new File(sdRootPath, Environment.DIRECTORY_DOWNLOADS);
                        File downloadDir = new File(sdRootDir, "PDownloader");
                        return downloadDir.getAbsolutePath();
                    } else {
                        // sdcard does not exist, return to /Download/PDownloader
                        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "PDownloader";
                    }
                }
            }
            // Unknown locations resolve exactly like location 0 here, even though getRootDir
            // rejects them.
            default: {
                if (downloadPath == 1) {
                    return getAppDownloadDir(context);
                } else {
                    // public
                    return getPublicDownloadDir();
                }
            }
        }
    }

    /**
     * Only locations 0 and 1 are accepted; any other gives null. The mode comes from AppPrefs
     * while the location is passed in. The result of mkdirs is ignored, so the returned File may
     * not exist if creation failed.
     */
    public static File getRootDir(int location, Context context) {
        int downloadPath = AppPrefs.getDownloadPath(context);
        if (location != 0 && location != 1) {
            return null;
        }
        String locationDir = getLocationDir(location, context, downloadPath);
        File file = new File(locationDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Builds the path shown to the user, with the real storage root swapped for a localized label:
     * the SD label for location 1, the internal-storage label for every other location. Example:
     * with internal root "/storage/emulated/0" and public mode,
     * "/storage/emulated/0/Download/PDownloader" becomes the label text followed by
     * "/Download/PDownloader/file". Once the prefix is replaced, the string is not a usable file
     * path.
     */
    public static String getDisplayPath(Context context) {

        int downloadLocation = AppPrefs.getDownloadLocation(context);
        int downloadPath = AppPrefs.getDownloadPath(context);

        String downloadDir = resolveBaseDir(downloadLocation, context, downloadPath);
        if (downloadLocation == 1) {
            String sdcardPath = StorageUtils.getSecondaryStorage();
            if (!TextUtils.isEmpty(sdcardPath) && !TextUtils.isEmpty(downloadDir)) {
                downloadDir = downloadDir.replace(sdcardPath, context.getString(R.string.sd_card));
            }
        } else {
            String internalStoragePath = StorageUtils.getPrimaryStorage();
            if (!TextUtils.isEmpty(internalStoragePath) && !TextUtils.isEmpty(downloadDir)) {
                downloadDir = downloadDir.replace(internalStoragePath, context.getString(R.string.internal_storage));
            }
        }

        return downloadDir + File.separator + "file";
    }

    /**
     * Thumbnails go in ".thumbnail" under getDataRoot, so they follow the same choice between
     * external files and DEFAULT_DIR.
     */
    public static String getThumbnailDir(Context context) {
        return getDataRoot(context) + File.separator + ".thumbnail";
    }

    public static String getDataRoot(Context context) {
        String dataDir = DEFAULT_DIR;
        if (context != null) {
            // StorageUtils.sdcardFolderPath is filled lazily before it is read.
            if (StorageUtils.sdcardFolderPath == null) {
                StorageUtils.prepareSdcardFolder();
            }
            String customPath = StorageUtils.sdcardFolderPath;
            File customFolder = customPath != null ? new File(customPath) : null;
            File externalFolder = context.getExternalFilesDir(null);
            if (customFolder != null) {
                customFolder.exists();
            }
            // With a context, the app's external files folder is returned whenever it is
            // available. DEFAULT_DIR is used only with a null context or when that folder is
            // unavailable.
            if (externalFolder != null) {
                return externalFolder.toString();
            }
        }

        return dataDir;
    }

    public static String getLogDir(Context context) {
        return getExternalDataDir(context) + File.separator + "logs";
    }

    public static String getFavIconDir(Context context) {
        return getExternalDataDir(context) + File.separator + "tab_fav_icon";
    }

    public static String getTabThumbnailDir(Context context) {
        return getExternalDataDir(context) + File.separator + "tab_thumbnail";
    }

    /**
     * Falls back from the external files folder to the external cache, and then to the internal
     * cache. The log, favicon and tab-thumbnail folders all hang off this result.
     */
    public static String getExternalDataDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            return externalFilesDir.toString();
        }
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            return externalCacheDir.toString();
        }
        return context.getCacheDir().toString();
    }

    /**
     * The app folder is used only if it already exists; otherwise this returns the public
     * Download/PDownloader folder.
     */
    public static String getAppDownloadDir(Context context) {
        File appDir = context.getExternalFilesDir(null);
        if (appDir != null && appDir.exists()) {
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            return appDir.getAbsolutePath();
        } else {
            return getPublicDownloadDir();
        }
    }

    public static String getPublicDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "PDownloader";
    }

    /**
     * Builds the same path as getPublicDownloadDir.
     */
    public static String getPublicDownloadRoot() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "PDownloader";
    }

    /**
     * The "file" folder of the configured location, plus a segment formatted from the current time
     * in the default locale. It ends in a separator, so a file name can be appended directly.
     */
    public static String getDateDir(Context context) {
        int locationType = AppPrefs.getDownloadLocation(context);
        int downloadPath = AppPrefs.getDownloadPath(context);
        String locationDir = getLocationDir(locationType, context, downloadPath);
        return locationDir + File.separator + new SimpleDateFormat("", Locale.getDefault()).format(new Date()) + File.separator;
    }

    /**
     * Only image and video types follow the download settings; other types land under DEFAULT_DIR.
     * The result carries the same time-formatted segment and trailing separator as getDateDir.
     */
    public static String getDestDir(Context context, String mimeType) {
        int downloadLocation = AppPrefs.getDownloadLocation(context);
        int downloadPath = AppPrefs.getDownloadPath(context);

        boolean isImage = FileUtils.isImageType(mimeType);
        boolean isVideo = FileUtils.isVideoType(mimeType);

        String downloadDir = !isImage && !isVideo ? DownloadDirProvider.DEFAULT_DIR : DownloadDirProvider.getLocationDir(downloadLocation, context, downloadPath);
        return downloadDir + File.separator + new SimpleDateFormat("", Locale.getDefault()).format(new Date()) + File.separator;
    }

    // The same directories under the names other callers use.

    /** The folder MainApplication's start resolved last (see getDownloadDir(Context)). */
    public static volatile String downloadDir;
    public static final String ROOT_FOLDER = DEFAULT_DIR;

    /** The download folder the settings choose (location and path). */
    public static String getDownloadDir(Context context) {
        // Each call overwrites the cached downloadDir with the folder resolved from the current
        // settings.
        String dir = getLocationDir(AppPrefs.getDownloadLocation(context), context, AppPrefs.getDownloadPath(context));
        downloadDir = dir;
        return dir;
    }

    /**
     * Same as getDestDir, so the result depends on mimeType and ends with the time segment.
     */
    public static String getDownloadDir(Context context, String mimeType) {
        return getDestDir(context, mimeType);
    }

    /**
     * Ignores the settings and always gives the internal public folder, without the "file" suffix.
     */
    public static String getDownloadDir() {
        return getPublicDownloadDir();
    }

    /**
     * Returns null for locations other than 0 and 1, like getRootDir.
     */
    public static File getDownloadDir(int location, Context context) {
        return getRootDir(location, context);
    }

    public static File getDirectory(int location, Context context) {
        return getRootDir(location, context);
    }

    /**
     * The app's own root folder (the external cache), where the browser keeps each tab's
     * back/forward record (VDWebView's default folder), so the home page finds the last tab's page.
     */
    public static File getRootDir(Context context) {
        // Can be null when shared storage is unavailable, as Context.getExternalCacheDir allows.
        return context.getExternalCacheDir();
    }

    /**
     * Includes the "file" suffix, as getFolderPath and getAbsolutePath do.
     */
    public static String getDirPath(int location, Context context, int downloadPath) {
        return getLocationDir(location, context, downloadPath);
    }

    public static String getFolderPath(int location, Context context, int downloadPath) {
        return getLocationDir(location, context, downloadPath);
    }

    public static String getAbsolutePath(int location, Context context, int downloadPath) {
        return getLocationDir(location, context, downloadPath);
    }

    /**
     * Unlike the neighbouring aliases, this returns the base folder without "file".
     */
    public static String getDownloadPath(int location, Context context, int downloadPath) {
        return resolveBaseDir(location, context, downloadPath);
    }

    public static String getDownloadPath(Context context) {
        // Returns the labelled display path, not an openable one; getDownloadDirPath does the
        // same.
        return getDisplayPath(context);
    }

    public static String getDownloadDirPath(Context context) {
        return getDisplayPath(context);
    }

    public static String getRootPath(Context context) {
        // Alias of getDataRoot.
        return getDataRoot(context);
    }
}
