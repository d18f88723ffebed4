/*
 * Picks what an ImageView shows for a downloaded item or an author avatar. Files with an image
 * MIME type are decoded by Glide from disk, video types go to Glide wrapped in a LongIdKey, and
 * anything else, or a missing path, falls back to a bundled drawable chosen by getDefaultDrawable.
 * Both load overloads funnel into loadMedia: one has a known MIME type, the other derives it from
 * the path. buildArgs and toKey share the same two extras keys, so a Bundle built by the first can
 * be turned back into a StringKey by the second.
 */
package app.ads.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import model.ActionParams;
import common.Logger2;
import app.media.model.LongIdKey;
import app.media.model.StringKey;
import app.download2.DownloadTaskManager;
import app.util.FileUtils;

import pdownloader.social.media.saver.video.downloader.R;

public final class AuthorIconLoader {

    public static final Logger2 LOG = new Logger2("ThumbnailHelper");

    /**
     * Packs the proxy flag and referer list under the keys toKey reads back, so the keys here must
     * stay in step with toKey.
     */
    public static Bundle buildArgs(String refererList, boolean needProxy) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("", needProxy);
        bundle.putString("refererListStr", refererList);
        return bundle;
    }

    /**
     * With no path or no MIME type nothing is read from disk. A non-null MIME type still goes
     * through getDefaultDrawable, which ends at the unknown-file icon if neither of its checks
     * matches. Only a null MIME type uses defaultDrawableId.
     */
    public static void loadMedia(Context context, ImageView ivPic, String path, String mimeType, long origin, String showTitle, long size, int defaultDrawableId) {
        if (TextUtils.isEmpty(path) || mimeType == null) {
            if (mimeType != null) {
                Drawable defaultDrawable = getDefaultDrawable(context, FileUtils.getTypeFromMime(mimeType), mimeType);
                if (null != defaultDrawable) {
                    ivPic.setImageDrawable(defaultDrawable);
                }
            } else {
                ivPic.setImageResource(defaultDrawableId);
            }
            return;
        }

        // Images load straight from the file, center-cropped at high priority, with the picture
        // icon if decoding fails.
        if (mimeType.startsWith("image/")) {
            Glide.with(context)
                    .load(new File(path))
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .error(R.drawable.ic_default_picture)
                    .into(ivPic);
        } else if (DownloadTaskManager.isVideoMimeType(mimeType)){
            // Video paths are wrapped with origin, size and showTitle in a LongIdKey, and that
            // key, not the raw file, is what Glide is asked to load.
            LongIdKey key = new LongIdKey(origin, mimeType, path, size, showTitle);
            Glide.with(context).load(key)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .error(R.drawable.ic_default_video_without_border)
                    .into(ivPic);
        } else {
            // Other MIME types never reach Glide; they only get the type placeholder, and when
            // getDefaultDrawable gives null the view keeps whatever it showed before.
            if (mimeType != null) {
                Drawable defaultDrawable = getDefaultDrawable(context, FileUtils.getTypeFromMime(mimeType), mimeType);
                if (null != defaultDrawable) {
                    ivPic.setImageDrawable(defaultDrawable);
                }
            } else {
                ivPic.setImageResource(defaultDrawableId);
            }
        }
    }

    /** A downloaded file's cover: its own media, keyed by the task id and thumbnail url. */
    public static void load(Context context, ImageView ivPic, String path, String sourceUrl, long taskId, String thumbnailUrl, String mimeType, int defaultDrawableId) {
        // The task id becomes the origin and thumbnailUrl becomes showTitle. Size is passed as 0,
        // and sourceUrl is not used.
        loadMedia(context, ivPic, path, mimeType, taskId, thumbnailUrl, 0L, defaultDrawableId);
    }

    /** A downloaded file's cover when only its path is known: the type is read from the file name, the time keys the frame. */
    public static void load(Context context, ImageView ivPic, String path, String sourceUrl, long taskId, String thumbnailUrl, long lastModified, int defaultDrawableId) {
        // If this yields null, loadMedia shows defaultDrawableId.
        String mimeType = FileUtils.getMimeType(path);
        loadMedia(context, ivPic, path, mimeType, taskId, thumbnailUrl, lastModified, defaultDrawableId);
    }

    /**
     * The fallback is chosen from the local avatar path and MIME type, but the image Glide is
     * given is authorAvatarUrl. A null MIME type shows the default author icon, and a failed Glide
     * load shows the same icon.
     */
    public static void loadAuthorIcon(Context context, ImageView ivPic, String authorAvatarPath, String mimeType, String authorAvatarUrl) {
        if (TextUtils.isEmpty(authorAvatarPath) || mimeType == null) {
            if (mimeType != null) {
                Drawable defaultDrawable = getDefaultDrawable(context, FileUtils.getTypeFromMime(mimeType), mimeType);
                if (null != defaultDrawable) {
                    ivPic.setImageDrawable(defaultDrawable);
                }
            } else {
                ivPic.setImageResource(R.drawable.ic_vector_default_author);
            }
            return;
        }

            Glide.with(context).load(authorAvatarUrl)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .error(R.drawable.ic_vector_default_author)
                    .into(ivPic);
    }

    /**
     * Image checks win over video checks, and each check tries both the broad type from FileUtils
     * and the raw MIME type. Anything matching neither gets the unknown-file icon. The result is
     * whatever context.getDrawable returns for the chosen resource.
     */
    public static Drawable getDefaultDrawable(Context context, String defaultMimeType, String mimeType) {
        Drawable defaultNew = null;
        int defaultResId = R.drawable.ic_default_unknown;
        if (FileUtils.isImageType(defaultMimeType) || DownloadTaskManager.isImageMimeType(mimeType)) {
            defaultResId = R.drawable.ic_default_picture;
        } else if (FileUtils.isVideoType(defaultMimeType) || DownloadTaskManager.isVideoMimeType(mimeType)) {
            defaultResId = R.drawable.ic_default_video_without_border;
        }
        defaultNew = context.getDrawable(defaultResId);
        return defaultNew;
    }

    /**
     * Returns null unless both uri and extras are set. Otherwise the key carries the uri string,
     * params.name, and the referer list and proxy flag stored by buildArgs. Those are null and
     * false if the extras lack them, as Bundle getters default.
     */
    public static StringKey toKey(ActionParams params) {
        BaseBundle extra = params.extras;
        Uri uri = params.uri;
        if (uri == null || extra == null) {
            return null;
        }

        String r = uri.toString();
        boolean needProxy = extra.getBoolean("");
        String refererStr = extra.getString("refererListStr");
        return new StringKey(r, params.name, refererStr, needProxy);
    }

}
