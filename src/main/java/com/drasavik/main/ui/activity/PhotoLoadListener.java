package com.drasavik.main.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import eb.s_2;

import ub.g_2;

public final class PhotoLoadListener implements g_2<Drawable> {
    public final DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder viewHolder;

    /**
     * The adapter argument is not kept; only the view holder is used.
     */
    public PhotoLoadListener(DownloadTaskPhotoViewActivity.PhotoAdapter photoAdapter, DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder photoViewHolder) {
        this.viewHolder = photoViewHolder;
    }

    @Override
    public final void b(s_2 exception) {
        // On a load failure, the holder's delete description is shown and the error is logged.
        this.viewHolder.deleteDescView.setVisibility(View.VISIBLE);
        DownloadTaskPhotoViewActivity.logger.d(null, exception);
    }

    @Override
    public final void e(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
}
