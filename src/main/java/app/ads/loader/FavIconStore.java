/*
 * Stores site icons as files named by the SHA-1 hex of the URL under a history_fav_icon folder in
 * the external data directory, written through an XorOutputStream and read back through an
 * XorInputStream with the same key value. Saving goes through a temp_fav_icon file of the same
 * name: the bitmap is compressed as PNG into the temp file, which is then renamed, or copied and
 * deleted, into place. All methods are static, and the lazily created instance holds no state.
 */
package app.ads.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import common.Logger2;
import app.lock.XorInputStream;
import app.lock.XorOutputStream;
import app.util.FileUtils;
import app.util.IoUtils;
import app.util.StringUtils;

public final class FavIconStore {

    public static final Logger2 LOG = new Logger2("FavIconController");

    public static volatile FavIconStore instance;

    /**
     * Does nothing when the URL is empty or no file exists; a failed delete is only logged.
     */
    public static void deleteFavIcon(Context context, String url) {
        File favIconFile = getFavIconFile(context, url);
        if (favIconFile != null && favIconFile.exists() && !favIconFile.delete()) {
            com.google.android.gms.internal.ads.e_2.b(favIconFile,
                    new StringBuilder("Fail to delete fav icon file, path: "), LOG, null);
        }
    }

    /**
     * Returns null for a null or empty URL or when hashing fails. One URL always maps to one file,
     * while two URLs on the same site produce different hashes and so different files.
     */
    public static File getFavIconFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File pathFile = new File(com.mbridge.msdk.advanced.manager.e_2.d(
                new StringBuilder().append(DownloadDirProvider.getExternalDataDir(context)),
                File.separator,
                "history_fav_icon"
        ));
        try {
            String sha1Hex = StringUtils.sha1Hex(url);
            return new File(pathFile, sha1Hex);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LOG.error(null, e);
            return null;
        }

    }

    /**
     * Throws FileNotFoundException only when no path can be derived; whether the file exists is
     * not checked here. The key -102 is the same value writeBitmapToTempFile sets on its output
     * stream.
     */
    public static XorInputStream openFavIcon(Context context, String url) throws FileNotFoundException {
        XorInputStream input;
        File file = getFavIconFile(context, url);
        if (file == null) {
            throw new FileNotFoundException("Failed to get fav icon file by url host: " + url);
        }
        input =
                new XorInputStream(file.getAbsolutePath());
        input.key = -102;
        return input;
    }

    /**
     * Double-checked lazy creation of the stateless instance.
     */
    public static FavIconStore getInstance() {
        if (instance == null) {
            synchronized (FavIconStore.class) {
                if (instance == null) {
                    instance = new FavIconStore();
                }
            }
        }
        return instance;
    }

    /**
     * Mirrors getFavIconFile under temp_fav_icon, so a URL's temp and final files share one SHA-1
     * name and a rename can move one onto the other.
     */
    public static File getTempFavIconFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(com.mbridge.msdk.advanced.manager.e_2.d(
                new StringBuilder().append(DownloadDirProvider.getExternalDataDir(context)),
                File.separator,
                "temp_fav_icon"
        ));
        try {
            String sha1Hex = StringUtils.sha1Hex(url);
            return new File(file, sha1Hex);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LOG.error(null, e);
            return null;
        }
    }

    /**
     * Skips null URLs and icons already on disk, so an existing file is not replaced by a newer
     * bitmap. The final file's parent folders are created before writing so the rename or copy has
     * a target directory.
     */
    public static void saveFavIcon(Context c, String url, Bitmap bitmap) {
        File favIconFile;
        if (url != null && (favIconFile = getFavIconFile(c, url)) != null && !favIconFile.exists()) {
            FileUtils.createParentDirs(favIconFile);
            File tempFavIconFile = getTempFavIconFile(c, url);
            if (tempFavIconFile == null) {
                return;
            }
            boolean writeSuccess = writeBitmapToTempFile(c, url, bitmap);
            if (!writeSuccess) {
                return;
            }
            // When the rename fails the temp file is copied over and then deleted; copy errors and
            // the rename failure are logged.
            boolean renameSuccess = tempFavIconFile.renameTo(favIconFile);
            if (!renameSuccess) {
                try {
                    FileUtils.copyFile(tempFavIconFile, favIconFile, false, null);
                    FileUtils.deleteFile(tempFavIconFile);
                } catch (IOException e) {
                    LOG.error(null, e);
                }
                LOG.error(
                        "Fail to rename file, " + tempFavIconFile.getAbsolutePath() + " -> " + favIconFile.getAbsolutePath(),
                        null
                );
            }
        }
    }

    /**
     * Returns false for a null URL, no temp path or an old temp file that cannot be deleted; an
     * old temp file is removed before writing.
     */
    public static boolean writeBitmapToTempFile(Context context, String url, Bitmap bitmap) {
        if (url != null) {
            File tempFavIconFile = getTempFavIconFile(context, url);
            if (tempFavIconFile == null) {
                return false;
            }
            if (tempFavIconFile.exists()) {
                boolean deleted = tempFavIconFile.delete();
                if (!deleted) {
                    LOG.error("Fail to delete file, path: " + tempFavIconFile.getAbsolutePath(), null);
                    return false;
                }
            }

            FileUtils.createParentDirs(tempFavIconFile);
            XorOutputStream tempBitmapOutStream = null;
            try {
                tempBitmapOutStream = new XorOutputStream(new FileOutputStream(tempFavIconFile));
                tempBitmapOutStream.key = -102;
                // PNG compression ignores the quality argument, so 100 has no effect; the bytes
                // pass through the XOR stream on their way to the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, tempBitmapOutStream);
                return true;
            } catch (FileNotFoundException e) {
                LOG.error(null, e);
                return true;
            } finally {
                // Runs on every path, including the return inside the catch.
                IoUtils.close(tempBitmapOutStream);
            }
        }
        return false;
    }
}
