package app.player;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.pager.RestoreCallback;

/**
 * A cast device can only fetch files the app's media server serves, so a content:// video is
 * first copied to the cache (named after its title), then played from there.
 */
public final class ContentUriTask implements Runnable {
    public final RemoteVideoPlayer player;
    public final Uri uri;
    public final String title;
    public final int pixelHeight;
    public final RestoreCallback callback;

    public ContentUriTask(RemoteVideoPlayer player, Uri uri, String title, int pixelHeight, RestoreCallback callback) {
        this.player = player;
        this.uri = uri;
        this.title = title;
        this.pixelHeight = pixelHeight;
        this.callback = callback;
    }

    @Override
    public void run() {
        File dir = new File(player.appContext.getCacheDir(), "cast");
        // Characters not allowed in file names become underscores, so "a/b:c" becomes "a_b_c"; a
        // null or empty title falls back to a fixed name, and a later copy with the same resulting
        // name overwrites the earlier file.
        String name = title != null && !title.isEmpty() ? title.replaceAll("[\\\\/:*?\"<>|]", "_") : "cast_video";
        File file = new File(dir, name);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new java.io.IOException("cannot create " + dir);
            }
            try (InputStream in = player.appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // openInputStream can return null, which is turned into an IOException so the
                // catch below handles it like any other failure.
                if (in == null) {
                    throw new java.io.IOException("cannot open " + uri);
                }
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            RemoteVideoPlayer.LOG.error("Failed to copy " + uri + " for casting", e);
            // Any failure, including failing to create the folder, ends here with false and no
            // playback.
            player.handler.post(() -> callback.onResult(false));
            return;
        }
        player.handler.post(() -> player.doPlayVideo(Uri.fromFile(file), pixelHeight, callback));
    }
}
