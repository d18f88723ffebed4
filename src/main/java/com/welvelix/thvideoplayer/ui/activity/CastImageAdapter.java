/*
 * Supplies photo pages to a RecyclerView for a CastImageActivity. Each created page comes from the
 * page_photo_view layout and is wrapped in the activity's PlaceholderViewHolder, which is the
 * holder type the adapter returns.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import pdownloader.social.media.saver.video.downloader.R;

public final class CastImageAdapter extends RecyclerView.Adapter {
    /**
     * Activity passed in at construction and held for the adapter's lifetime.
     */
    public final CastImageActivity activity;

    public CastImageAdapter(CastImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = m_2.a(parent, R.layout.page_photo_view, parent, false);
        // The holder class is nested in CastImageActivity, so a page created here is held the same
        // way as other pages of that screen.
        CastImageActivity.PlaceholderViewHolder holder = new CastImageActivity.PlaceholderViewHolder(view);
        PhotoView pvPhoto = view.findViewById(R.id.pv_photo);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No image data can be bound for a valid position
        if (position >= 0) {
            throw new NullPointerException();
        }
    }

    @Override
    public int getItemCount() {
        // No image data is available to count
        throw new NullPointerException();
    }
}
