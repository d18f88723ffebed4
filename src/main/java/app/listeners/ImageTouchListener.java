/*
 * Routes each touch on the image preview to up to three consumers: a gesture detector, a scale
 * detector for multi-finger input, and the view pager. While a zoomed image overflows the view on
 * both sides, events are kept from the pager so panning the image does not turn the page. The
 * method always returns true, so this listener keeps the touch stream.
 */
package app.listeners;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.drasavik.main.ui.activity.PreviewImageActivity;

import common.Logger2;
import zoom.ImageHolder;
import zoom.ZoomImageView;

public final class ImageTouchListener implements View.OnTouchListener {

    public final PreviewImageActivity activity;

    public ImageTouchListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final Logger2 logger = PreviewImageActivity.LOG;
        PreviewImageActivity activity = this.activity;

        // Single-touch gestures are skipped during a pinch or a page scroll so they do not compete
        // with those motions.
        if (!activity.isScaling && !activity.isPageScrolling) {
            activity.gestureDetector.onTouchEvent(event);
        }

        if (event.getPointerCount() >= 2 && !activity.isPageScrolling) {
            activity.scaleDetector.onTouchEvent(event);
        }

        View currentView = activity.getCurrentView();
        activity.pagerAdapter.getClass();
        if (currentView instanceof ZoomImageView) {
            ZoomImageView zoomImageView = (ZoomImageView) currentView;
            ImageHolder holder = zoomImageView.holder;
            // With no bitmap there is nothing to pan, and during a pinch the pager still receives
            // the event.
            if (holder.bitmap == null || activity.isScaling) {
                try {
                    // Pager exceptions are logged and swallowed, so one bad event does not end the
                    // touch handling.
                    activity.viewPager.onTouchEvent(event);
                } catch (Exception e) {
                    logger.e(null, e);
                }
            } else {
                Matrix matrix = zoomImageView.getImageViewMatrix();
                RectF rect = new RectF(0.0f, 0.0f, holder.bitmap.getWidth(), holder.bitmap.getHeight());
                // Mapping the bitmap bounds through the view matrix gives the on-screen rectangle.
                // Example: a 2000-pixel image at left -500 in a 1080-pixel view has right 1500, so
                // it overflows both sides and the pager is skipped.
                matrix.mapRect(rect);
                
                // Let the pager scroll only while the image doesn't overflow on both sides
                boolean isOutOfBounds = rect.right > (double) zoomImageView.getWidth() + 0.1 
                        && rect.left < -0.1;
                        
                if (!isOutOfBounds) {
                    try {
                        activity.viewPager.onTouchEvent(event);
                    } catch (Exception e) {
                        logger.e(null, e);
                    }
                }
            }
        } else {
            try {
                activity.viewPager.onTouchEvent(event);
            } catch (Exception e) {
                logger.e(null, e);
            }
        }
        return true;
    }
}
