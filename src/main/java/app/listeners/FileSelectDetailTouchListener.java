/*
 * Routes touches on the detail viewer between the gesture detectors, the zoomed image and the
 * pager. Flings are detected only when the viewer is neither scaling nor page scrolling, and
 * pinches only with two or more pointers and no page scroll. The pager then gets the event, unless
 * the current page is a bitmap that overflows the view on both sides; in that case the image keeps
 * the touch. Pager exceptions are logged, and the touch is always consumed.
 */
package app.listeners;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;

import zoom.ImageHolder;
import zoom.ZoomImageView;

public final class FileSelectDetailTouchListener implements View.OnTouchListener {
    public final FileSelectDetailViewActivity activity;

    public FileSelectDetailTouchListener(FileSelectDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FileSelectDetailViewActivity a = this.activity;

        if (!a.scaling && !a.pageScrolling) {
            a.flingDetector.onTouchEvent(event);
        }
        // The two-pointer check keeps single-finger drags away from the scale detector.
        if (event.getPointerCount() >= 2 && !a.pageScrolling) {
            a.scaleDetector.onTouchEvent(event);
        }

        View currentView = a.getCurrentView();

        a.adapter.getClass();

        if (currentView instanceof ZoomImageView) {
            ZoomImageView iv = (ZoomImageView) currentView;
            ImageHolder h = iv.holder;
            // With no bitmap, or during a pinch, the image cannot pan, so the pager takes the
            // event.
            if (h.bitmap == null || a.scaling) {
                try {
                    // Pager touch errors are logged and swallowed, so one bad event does not end
                    // the handler with an exception.
                    a.pager.onTouchEvent(event);
                } catch (Exception ex) {
                    FileSelectDetailViewActivity.LOG.error(null, ex);
                }
                return true;
            }

            Matrix matrix = iv.getImageViewMatrix();
            // Mapping the bitmap bounds through the view matrix gives the image rectangle in view
            // coordinates.
            RectF rect = new RectF(0.0F, 0.0F, h.bitmap.getWidth(), h.bitmap.getHeight());
            matrix.mapRect(rect);

            // An image overflowing both edges keeps the touch for panning instead of paging
            if (rect.right > iv.getWidth() + 1e-1 && rect.left < -1e-1) {
                // Example: view width 1080, mapped left -50 and right 1200 pass both tests, so
                // paging is skipped; left 0 would fail the test and go to the pager.
                return true;
            }

            // The image fits the view or touches an edge, so the pager may swipe to the next page.
            try {
                a.pager.onTouchEvent(event);
            } catch (Exception ex) {
                FileSelectDetailViewActivity.LOG.error(null, ex);
            }

        } else {
            try {
                a.pager.onTouchEvent(event);
            } catch (Exception ex) {
                FileSelectDetailViewActivity.LOG.error(null, ex);
            }
            return true;
        }
        return true;
    }
}
