/*
 * Stores and finds network-loaded Lottie files in a "lottie_network_cache" folder under the app
 * cache directory. cacheFileName turns each cache key into a file name plus the format's
 * extension. writeToCache copies a stream to the ".temp" form of that name. findCachedFile checks
 * only the final names, trying JSON, then ZIP, then GZIP, and returns null if none exists.
 */
package app.network;

import android.content.Context;

import com.airbnb.lottie.network.FileExtension;

import app.callbacks.ActionCallbacks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LottieNetworkCache {
    /**
     * Its target must be a Context, because getCacheFolder casts it.
     */
    public final ActionCallbacks contextHolder;

    public LottieNetworkCache(ActionCallbacks contextHolder) {
        this.contextHolder = contextHolder;
    }

    public static String cacheFileName(String url, FileExtension extension, boolean tempFile) {
        String ext = extension.extension;
        if (tempFile) {
            ext = ".temp" + ext;
        }

        url = url.replaceAll("\\W+", "");
        // Adding the 13-character "lottie_cache_" prefix brings the longest name to 255
        // characters. Example: a temp JSON name has the extension ".temp.json" (10 chars), leaving
        // 232 for the key.
        int maxFileNameLength = 242 - ext.length();
        if (url.length() > maxFileNameLength) {
            MessageDigest messageDigest;

            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the key is cut to the limit, so long keys that share their first
                // maxFileNameLength characters map to the same file.
                url = url.substring(0, maxFileNameLength);
                return "lottie_cache_" + url + ext;
            }

            // The stripped key is hashed, not the original. The 16-byte digest becomes 32
            // lowercase hex characters, well under the limit; getBytes uses the platform default
            // charset.
            byte[] digest = messageDigest.digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
            }

            url = sb.toString();
        }

        return "lottie_cache_" + url + ext;
    }

    public File findCachedFile(String cacheKey) throws FileNotFoundException {
        File file = new File(this.getCacheFolder(), cacheFileName(cacheKey, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        } else {
            File file2 = new File(this.getCacheFolder(), cacheFileName(cacheKey, FileExtension.ZIP, false));
            if (file2.exists()) {
                return file2;
            } else {
                file2 = new File(this.getCacheFolder(), cacheFileName(cacheKey, FileExtension.GZIP, false));
                return file2.exists() ? file2 : null;
            }
        }
    }

    public File getCacheFolder() {
        final Context context = (Context) this.contextHolder.target;
        final File cacheFolder = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the folder's name is deleted so the directory can be created; neither
        // delete nor mkdirs results are checked.
        if (cacheFolder.isFile()) {
            cacheFolder.delete();
        }

        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }

        return cacheFolder;
    }

    public File writeToCache(String cacheKey, InputStream is, FileExtension extension) throws IOException {
        String fileName;
        // The file is always written under the temp name, and the returned File keeps that name.
        fileName = cacheFileName(cacheKey, extension, true);
        final File temporaryFile = new File(this.getCacheFolder(), fileName);

        OutputStream output;
        try {
            output = new FileOutputStream(temporaryFile);

            try {
                byte[] buffer = new byte[1024];

                int read;
                // Copies in 1024-byte chunks until read returns -1.
                while ((read = is.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            is.close();
        }

        return temporaryFile;
    }
}
