package app.ui2;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Writes a video capture as JPEG into the given file, off the main thread, has the media scanner
 * index it so that it shows in the gallery, and tells the user on the main thread.
 */
public final class SaveCaptureTask implements Runnable {
    public final VideoViewFragment<?> fragment;
    public final File file;
    public final Bitmap bitmap;
    public final String fileName;

    public SaveCaptureTask(VideoViewFragment<?> fragment, File file, Bitmap bitmap, String fileName) {
        this.fragment = fragment;
        this.file = file;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            VideoViewFragment.LOG.error("saveBitmapToGallery: failed to write " + fileName, e);
            saved = false;
        }
        final android.content.Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        final boolean success = saved;
        if (success) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        if (success) {
            // The fragment's "picture saved" toast (MediaNotificationTask kind 2).
            new Handler(Looper.getMainLooper()).post(new app.player.MediaNotificationTask(fragment, 2));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context,
                    context.getString(R.string.video_screenshot) + " \u2717", Toast.LENGTH_SHORT).show());
        }
    }
}
