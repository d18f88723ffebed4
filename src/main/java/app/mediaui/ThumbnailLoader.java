/*
 * Chooses and loads a thumbnail for a media item into an ImageView. Audio gets a fixed audio icon.
 * Otherwise Glide loads the thumbnail URL when one is set; failing that, it loads a StringKey
 * built by AuthorIconLoader for online items, or the local URI at high priority. All Glide loads
 * share center-crop, rounded corners, a gray placeholder and error image, and no animation.
 */
package app.mediaui;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.ImageView;

import app.ads.loader.AuthorIconLoader;
import app.media.model.StringKey;
import app.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

import common.Logger2;

import model.ActionParams;

import pdownloader.social.media.saver.video.downloader.R;

public final class ThumbnailLoader {
    public ThumbnailLoader() {
    }

    public void loadThumbnail(Context context, ActionParams media, ImageView thumbnailImageView) {
        Logger2 log = AuthorIconLoader.LOG;

        boolean isAudio = media.audio;
        Uri uri = media.uri;
        String thumbnailUrl = media.thumbnailUrl;

        // Audio returns before any Glide request is made, so the view keeps the audio icon.
        if (isAudio) {
            log.debug("Media is audio, load audio thumbnail.");

            thumbnailImageView.setImageResource(R.drawable.ic_default_audio);
            return;
        }

        int cornerRadiusForVideo = 6;
        // The 6 dp radius is converted to pixels for the screen density, so the corners keep the
        // same visual size on different displays.
        int cornerRadius = DensityUtils.dpToPx(cornerRadiusForVideo);
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .priority(Priority.LOW)
                .dontAnimate()
                .placeholder(R.drawable.ic_vector_video_thumbnail_default_gray)
                .error(R.drawable.ic_vector_video_thumbnail_default_gray);

        // A non-empty thumbnail URL takes precedence over extras, so is_online is not checked in
        // that case.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            log.debug("Media has thumbnail url, load thumbnail url.");

            Glide.with(context).load(thumbnailUrl)
                    .apply(options)
                    .into(thumbnailImageView);

            return;
        }

        BaseBundle extraJsonBundle = media.extras;
        // With no thumbnail URL and null extras, nothing is loaded or set, so the view keeps
        // whatever image it already had.
        if (extraJsonBundle != null) {
            // A missing is_online key counts as false and leads to the local branch.
            boolean isOnline = extraJsonBundle.getBoolean("is_online", false);
            if (isOnline) {
                log.debug("Media has ExtraJsonStr, load remote thumbnail.");

                // A null URI or a null key shows the default video icon instead of the gray
                // placeholder.
                if (uri == null) {
                    thumbnailImageView.setImageResource(R.drawable.ic_default_video);
                    return;
                }

                StringKey key = AuthorIconLoader.toKey(media);
                if (key == null) {
                    thumbnailImageView.setImageResource(R.drawable.ic_default_video);
                    return;
                }

                Glide.with(context).load(key)
                        .apply(options)
                        .into(thumbnailImageView);
            } else {
                log.debug("local file, load local thumbnail.");

                // The clone leaves the shared options unchanged while local loads switch from LOW
                // to HIGH priority.
                RequestOptions localOptions = options.clone()
                        .priority(Priority.HIGH);

                Glide.with(context).load(uri)
                        .apply(localOptions)
                        .into(thumbnailImageView);
            }
        }
    }
}
