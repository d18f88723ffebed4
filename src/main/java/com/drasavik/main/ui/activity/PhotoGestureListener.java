/*
 * Handles one photo page's touch callbacks from PhotoView and reaches the viewer through the page
 * holder's adapter. The callbacks read or change the activity's controlsVisible state through
 * showControls and hideControls, and a qualifying fling finishes the activity.
 */
package com.drasavik.main.ui.activity;

import android.view.MotionEvent;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.OnSingleFlingListener;

/**
 * Touches on a photo page: a tap on or beside the photo shows or hides the controls, zooming in
 * hides them, and a fast vertical fling at normal zoom closes the viewer.
 */
public final class PhotoGestureListener implements OnPhotoTapListener, OnOutsidePhotoTapListener,
        OnScaleChangedListener, OnSingleFlingListener {
    public final DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder holder;

    public PhotoGestureListener(DownloadTaskPhotoViewActivity.PhotoAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Taps inside and outside the photo share this toggle, so either kind of tap flips the
     * controls.
     */
    private void toggleControls() {
        DownloadTaskPhotoViewActivity activity = holder.photoAdapter.activity;
        if (activity.controlsVisible) {
            activity.hideControls();
        } else {
            activity.showControls();
        }
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toggleControls();
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        toggleControls();
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        DownloadTaskPhotoViewActivity activity = holder.photoAdapter.activity;
        // Only a zoom-in step with the controls up hides them; zooming out never shows them again.
        if (scaleFactor > 1.0f && activity.controlsVisible) {
            activity.hideControls();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocities are in pixels per second. For example, vx 1000 with vy 3500 closes the viewer
        // (3500 > 2000 and 3500 > 3000), while vy 2800 does not. A zoomed-in photo never closes,
        // and returning false leaves every other fling to PhotoView.
        if (holder.photoView.scale <= 1.0f && Math.abs(velocityY) > Math.abs(velocityX) * 2 && Math.abs(velocityY) > 3000) {
            holder.photoAdapter.activity.finish();
            return true;
        }
        return false;
    }
}
