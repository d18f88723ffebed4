/*
 * Finds media files in WhatsApp's storage folders and turns each into a MediaFileInfo that carries
 * its type, file handle, a day timestamp and the image size. getMediaDirectories gives the
 * candidate root folders for the running Android version. scanAll walks the given directory
 * handles and their Sent subfolders, calls scanFiles for each, and merges the results into one
 * list.
 */
package app.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import common.Logger2;
import app.image.ImageLoader;
import app.media.model.MediaFileInfo;

import file.storage.DefaultFileHandler;
import file.storage.FileHandle;
import file.storage.ThinkFileFactory;
import file.storage.ScopedFileHandler;

import io.bidmachine.k_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class WhatsAppMediaScanner {

    public static final Logger2 LOG = Logger2.create(WhatsAppMediaScanner.class);


    /**
     * Below Android 12 the legacy WhatsApp/Media folder comes first, followed by the Android/media
     * path; from Android 12 on only the latter is returned. The method does not check whether the
     * folders exist.
     */
    public static ArrayList getMediaDirectories() {
        ArrayList<File> dirs = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            dirs.add(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media"));
        }
        dirs.add(new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media"));
        return dirs;
    }

    public static ArrayList scanFiles(
        Context context, int type, FileHandle dir, final String... exts)
    {
        // Only files accepted by the filter built from exts are listed.
        final FileHandle[] files = dir.listFiles(new k_2(exts));
        // Returns null, not an empty list, when there is nothing to list; callers must check for
        // null, as scanAll does.
        if (files == null || files.length <= 0) {
            return null;
        }

        ArrayList<MediaFileInfo> rs = new ArrayList();
        for (FileHandle f : files)
        {
            LOG.debug("file " +  f.getPath());
            MediaFileInfo c = new MediaFileInfo();
            c.type = type;
            c.file = f;

            // Date is taken from the "-yyyyMMdd-" part of the name, else from the day of last modification
            long date = 0;
            String name = f.getName();
            if (TextUtils.isEmpty(name)) {
                date = 0;
            }
            else
            {
                int start = name.indexOf("-");
                int end = name.lastIndexOf("-");
                // Takes the text between the first and last dash. Example: IMG-20200115-X1.jpg has
                // dashes at 3 and 12, giving 20200115, which parses to midnight UTC of that day. A
                // name with one dash, adjacent dashes or a leading dash skips parsing.
                if (start > 0 && end > start + 1)
                {
                    String dateText = name.substring(start + 1, end);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd",
                        Locale.US);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        date = simpleDateFormat.parse(dateText).getTime();
                    } catch (ParseException e) {
                        LOG.error((String) null, e);
                        // Middle text that is not a date lands here and falls back to the
                        // modification day.
                        date = 0;
                    }
                }
                else
                {
                    date = 0;
                }

            }


            // The fallback truncates the last-modified time to midnight in the device's default
            // time zone, so all files changed on one day share a date.
            if (date == 0) {
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(f.lastModified());
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);

                date = today.getTimeInMillis();
            }

            c.date = date;

            Uri uri = f.getUri();
            Bitmap bitmap = null;
            // The whole image is decoded only to read its size; if decoding fails, bitmap stays
            // null and the size fields are left unset, but the item is still added.
            try {
                InputStream stream = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(stream);
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                ImageLoader.logger.error((String) null, e);
            }
            if (bitmap != null) {
                // Width is kept in position and height in count.
                c.position = bitmap.getWidth();
                c.count = bitmap.getHeight();
            }

            rs.add(c);
        }
        return rs;
    }

    public static ArrayList scanAll(Context context, int type, FileHandle[] dirs,
                                    final String... exts) {
        LOG.debug("lookForFiles " + dirs.length);
        ArrayList<MediaFileInfo> ret = new ArrayList();

        for (FileHandle dir : dirs) {
            List<MediaFileInfo> dirFiles = scanFiles(context, type, dir, exts);
            if (dirFiles != null && dirFiles.size() > 0) {
                ret.addAll(dirFiles);
            }

            FileHandle statusDir;
            // Scoped handles build the child through the factory, and path handles use a
            // DefaultFileHandler. Either way, parent files come before their Sent files in the
            // result.
            if (dir instanceof ScopedFileHandler) {
                statusDir = ThinkFileFactory.wrap(context, dir, "Sent");
            } else {
                statusDir = new DefaultFileHandler(context, dir, "Sent");
            }

            List<MediaFileInfo> sentFiles = scanFiles(context, type, statusDir, exts);
            if (sentFiles != null && sentFiles.size() > 0) {
                ret.addAll(sentFiles);
            }
        }
        return ret;
    }
}
