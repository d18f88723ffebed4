/*
 * Wraps one Glide request in a Runnable so it can be queued or posted. run loads the StringKey
 * into the ImageView center-cropped at low priority, with no animation, and shows the video icon
 * both while loading and on failure. Glide's into must be called on the main thread, so this task
 * has to run there.
 */
package app.ads.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import app.media.model.StringKey;

import pdownloader.social.media.saver.video.downloader.R;

public final class ThumbnailLoadTask implements Runnable {
    public final StringKey key;
    public final ImageView imageView;
    public final Context context;

    public ThumbnailLoadTask(Context context, StringKey key, ImageView imageView) {
        this.context = context;
        this.key = key;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        RequestBuilder<Drawable> request;
        request = Glide.with(context)
                .load(key)
                .priority(Priority.LOW)
                .centerCrop();
        request = request
                .dontAnimate()
                .placeholder(R.drawable.ic_default_video)
                .error(R.drawable.ic_default_video);
        request.into(imageView);
    }
}
