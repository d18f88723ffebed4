/*
 * Draws a scroll thumb on the list's overlay and keeps it in step with the list. attach() sizes
 * the thumb and adds it to the overlay. It also hooks an item decoration that places the thumb
 * again on every draw, a scroll listener that shows it on vertical movement, and a touch listener
 * built around this scroller. Showing and dragging cancel the pending fade; releasing a drag, and
 * each show, post hideThumb again, which fades the thumb 1.5 s later unless a drag is under way.
 * attach() must run once before the thumb can appear.
 */
package recyclerview.helpers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A draggable scroll thumb over a list: it shows while the list scrolls (and while the owner's
 * visibility callback allows), follows the scroll position, and dragging it (io.bidmachine.h_2,
 * through TouchForwardingListener) jumps the list. callback is the list's LinearLayoutHelper.
 */
public class FastScroller {
    /** Whether the thumb may show now (the owner decides, e.g. only for long lists). */
    public interface VisibilityCallback {
        boolean shouldShow();
    }

    public static final long HIDE_DELAY_MILLIS = 1500L;

    public final RecyclerView targetView;
    public final View thumbView;
    public final ViewHelper callback;
    public Drawable thumbDrawable;
    public boolean enabled = true;
    public boolean dragging;
    public float dragStartY;
    public int dragStartOffset;
    public int thumbOffset;
    public int thumbWidth;
    public int thumbHeight;
    public VisibilityCallback scrollListener;
    public final Rect insets = new Rect();
    /**
     * 48 dp in pixels, for example 144 at density 3; thumbs shorter than this get a widened touch
     * area.
     */
    public final int minTouchSize;
    public final Runnable hideThumb = new Runnable() {
        @Override
        public void run() {
            // A drag that starts after the hide was posted keeps the thumb opaque; otherwise it
            // fades out over 200 ms.
            if (!dragging) {
                thumbView.animate().alpha(0f).setDuration(200);
            }
        }
    };

    public FastScroller(RecyclerView recyclerView) {
        this.targetView = recyclerView;
        this.thumbView = new View(recyclerView.getContext());
        this.callback = new LinearLayoutHelper(recyclerView, false, RecyclerView.VERTICAL);
        this.minTouchSize = (int) (48 * recyclerView.getResources().getDisplayMetrics().density);
    }

    public void attach() {
        float density = targetView.getResources().getDisplayMetrics().density;
        // Without a drawable, or one with no size of its own, the thumb is 8 dp wide and 48 dp
        // tall.
        thumbWidth = thumbDrawable != null && thumbDrawable.getIntrinsicWidth() > 0 ? thumbDrawable.getIntrinsicWidth() : (int) (8 * density);
        thumbHeight = thumbDrawable != null && thumbDrawable.getIntrinsicHeight() > 0 ? thumbDrawable.getIntrinsicHeight() : (int) (48 * density);
        thumbView.setBackground(thumbDrawable);
        thumbView.setAlpha(0f);
        // The overlay does not lay out its children, so layoutThumb sets the thumb's bounds by
        // hand.
        targetView.getOverlay().add(thumbView);
        targetView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // This runs on every list draw, so the thumb follows the scroll position without a
                // separate listener for it.
                layoutThumb();
            }
        });
        targetView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    showThumb();
                }
            }
        });
        targetView.addOnItemTouchListener(new TouchForwardingListener(new io.bidmachine.h_2(this)));
    }

    /** The list's padding: the track runs between the top and bottom ones. */
    public Rect getInsets() {
        insets.set(targetView.getPaddingLeft(), targetView.getPaddingTop(), targetView.getPaddingRight(), targetView.getPaddingBottom());
        return insets;
    }

    /** Whether pos falls in [start, end), widened to the minimum touch size and kept inside size. */
    public boolean isInTouchRange(int start, float pos, int end, int size) {
        int length = end - start;
        if (length >= minTouchSize) {
            return pos >= start && pos < end;
        }
        // Example with minTouchSize 144: start 100 and end 130 give length 30, so touchStart = 100
        // - 57 = 43 and touchEnd = 187. With size 150 the end clamps to 150 and the start moves
        // back to 6, keeping the full 144 where it fits.
        int touchStart = start - (minTouchSize - length) / 2;
        if (touchStart < 0) {
            touchStart = 0;
        }
        int touchEnd = touchStart + minTouchSize;
        if (touchEnd > size) {
            touchEnd = size;
            touchStart = Math.max(0, touchEnd - minTouchSize);
        }
        return pos >= touchStart && pos < touchEnd;
    }

    public void setDragging(boolean dragging) {
        if (this.dragging == dragging) {
            return;
        }
        this.dragging = dragging;
        // Keeps parent views from taking over the gesture during a drag, and lets them intercept
        // again on release.
        targetView.getParent().requestDisallowInterceptTouchEvent(dragging);
        thumbView.setPressed(dragging);
        if (dragging) {
            targetView.removeCallbacks(hideThumb);
            thumbView.animate().cancel();
            thumbView.setAlpha(1f);
        } else {
            targetView.postDelayed(hideThumb, HIDE_DELAY_MILLIS);
        }
    }

    public boolean canShow() {
        // The thumb shows only when the content is taller than the visible part; a null callback
        // never vetoes.
        return enabled && (scrollListener == null || scrollListener.shouldShow())
                && targetView.computeVerticalScrollRange() > targetView.computeVerticalScrollExtent();
    }

    public void showThumb() {
        if (!canShow()) {
            return;
        }
        // Cancelling the pending hide and any running fade, then posting again, keeps the thumb up
        // while scrolling goes on and fades it 1.5 s after the last scroll.
        targetView.removeCallbacks(hideThumb);
        thumbView.animate().cancel();
        thumbView.setAlpha(1f);
        targetView.postDelayed(hideThumb, HIDE_DELAY_MILLIS);
    }

    /** Places the thumb by the list's scroll position (while dragging, h_2 moves the list). */
    public void layoutThumb() {
        Rect padding = getInsets();
        // The distance the thumb's top can travel inside the vertical padding.
        int track = targetView.getHeight() - padding.top - padding.bottom - thumbHeight;
        int range = targetView.computeVerticalScrollRange() - targetView.computeVerticalScrollExtent();
        if (track <= 0 || range <= 0) {
            thumbOffset = 0;
        } else {
            // The long cast keeps track times offset from overflowing int. For example track 1000,
            // offset 500 and range 2000 give 250, and the clamp holds the result in [0, track].
            thumbOffset = (int) ((long) track * targetView.computeVerticalScrollOffset() / range);
            thumbOffset = Math.max(0, Math.min(track, thumbOffset));
        }
        int right = targetView.getWidth() - padding.right;
        int top = padding.top + thumbOffset;
        thumbView.layout(right - thumbWidth, top, right, top + thumbHeight);
    }
}
