/*
 * Glide request listener for one photo page. On a failed load it shows the holder's deleteDescView
 * and logs the exception through the photo viewer's logger; on success it does nothing. Both
 * callbacks return false, so Glide still goes on to notify the target itself.
 */
package com.drasavik.main.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PhotoLoadListener implements RequestListener<Drawable> {
    /**
     * Holder whose failure view is revealed, so a failed load affects only that page's own view.
     */
    public final DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder viewHolder;

    public PhotoLoadListener(DownloadTaskPhotoViewActivity.PhotoAdapter photoAdapter, DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder photoViewHolder) {
        this.viewHolder = photoViewHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.viewHolder.deleteDescView.setVisibility(View.VISIBLE);
        DownloadTaskPhotoViewActivity.logger.error(null, exception);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
