/*
 * Fills an image view with a thumbnail for one media item. When PlayerConfig has no thumbnail
 * loader set, only built-in icons are used; otherwise audio still gets an icon, a thumbnail URL is
 * loaded through Glide, media with extra JSON is parsed into remote info and handed to
 * RemoteThumbnailTask through AppContextHolder.runAsync, and anything else is loaded from its URI
 * through Glide.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import common.AppContextHolder;
import common.Logger2;

import app.playerconfig.PlayerConfig;

import app.ads.loader.AuthorIconLoader;
import loader.RemoteThumbnailTask;

import model.ActionParams;

import pdownloader.social.media.saver.video.downloader.R;

import remote.RemoteMediaInfo;

public final class ThumbnailLoader {
    public static final Logger2 logger = new Logger2("ThVideoPlayerResourceLoader");

    public static void loadThumbnail(Context context, ActionParams actionParams, ImageView imageView) {
        boolean isAudio = actionParams.audio;
        if (PlayerConfig.components.thumbnailLoader != null) {
            Logger2 loaderLogger = AuthorIconLoader.LOG;
            Uri uri = actionParams.uri;
            String str = actionParams.thumbnailUrl;
            // The order decides precedence: audio beats a thumbnail URL, which beats extra JSON,
            // which beats the local URI.
            if (isAudio) {
                loaderLogger.info("Media is audio, load audio thumbnail.");
                imageView.setImageResource(R.drawable.ic_default_audio);
                return;
            } else if (!TextUtils.isEmpty(str)) {
                loaderLogger.info("Media has thumbnail url, load thumbnail url.");
                // Network thumbnails load at low priority without animation; placeholder and error
                // both show the default video icon.
                RequestBuilder request = ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(str).centerCrop()).priority(Priority.LOW)).dontAnimate()).placeholder(R.drawable.ic_default_video)).error(R.drawable.ic_default_video));
                request.into(imageView);
                return;
            } else if (actionParams.extraJsonStr != null) {
                loaderLogger.info("Media has ExtraJsonStr, load remote thumbnail.");
                // The remote path needs a URI and parsed info; missing either shows the default
                // icon and starts no task.
                if (uri == null) {
                    imageView.setImageResource(R.drawable.ic_default_video);
                    return;
                }
                RemoteMediaInfo remoteMediaInfo = RemoteMediaInfo.parse(actionParams);
                if (remoteMediaInfo == null) {
                    imageView.setImageResource(R.drawable.ic_default_video);
                    return;
                } else {
                    AppContextHolder.runAsync(new RemoteThumbnailTask(context, remoteMediaInfo, imageView));
                    return;
                }
            } else {
                loaderLogger.info("local file, load local thumbnail.");
                // Local media loads at high priority and, unlike the URL path, keeps Glide's
                // default transition.
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(uri).centerCrop()).priority(Priority.HIGH)).placeholder(R.drawable.ic_default_video)).error(R.drawable.ic_default_video);
                request.into(imageView);
                return;
            }
        } else if (isAudio) {
            imageView.setImageResource(R.drawable.ic_default_audio);
            return;
        } else {
            // Without a loader, video uses a different default drawable from the loader paths'
            // placeholder.
            imageView.setImageResource(R.drawable.ic_vector_video_thumbnail_default);
            return;
        }
    }
}
