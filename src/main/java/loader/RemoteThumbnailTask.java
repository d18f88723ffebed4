/*
 * Fills the ImageView with a remote video's picture. With a non-empty thumbnail address, it only
 * posts a Glide load of that address, with the default video icon as placeholder and error image.
 * Otherwise it reads a frame from the video's url with MediaMetadataRetriever in run itself, then
 * posts either that frame or the default icon. Every ImageView change goes through
 * AppContextHolder.post.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import common.AppContextHolder;
import pdownloader.social.media.saver.video.downloader.R;
import remote.RemoteMediaInfo;

/**
 * Fills an ImageView with a remote video's picture: its thumbnail address when it has one, else a
 * frame read from the video itself (off the main thread); the default icon when neither works.
 */
public final class RemoteThumbnailTask implements Runnable {
    public final Context context;
    public final RemoteMediaInfo info;
    public final ImageView imageView;

    public RemoteThumbnailTask(Context context, RemoteMediaInfo info, ImageView imageView) {
        this.context = context;
        this.info = info;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (info.thumbnailUrl != null && !info.thumbnailUrl.isEmpty()) {
            AppContextHolder.post(() -> Glide.with(context).load(info.thumbnailUrl).centerCrop()
                    .placeholder(R.drawable.ic_default_video).error(R.drawable.ic_default_video).into(imageView));
            return;
        }
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The empty map adds no request headers. Any failure to open the address or read a
            // frame leaves frame null, which shows the default icon.
            retriever.setDataSource(info.url, new HashMap<>());
            frame = retriever.getFrameAtTime();
        } catch (Exception e) {
            frame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // A final copy is needed because the lambda can only capture an effectively final
        // variable, and frame is assigned more than once above.
        final Bitmap bitmap = frame;
        AppContextHolder.post(() -> {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.ic_default_video);
            }
        });
    }
}
