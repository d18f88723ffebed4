/*
 * Adapts one wrapped object, b, to several unrelated callbacks: a video-size listener call, the
 * fingerprint-unlock switch on the settings screen, fast-scroller thumb dragging over a
 * RecyclerView, and a value taken from an ad response. Each method casts b to the type it needs,
 * so only the method that matches the wrapped object may be called. Drag state lives in the
 * FastScroller, so the down, move and up events of one gesture must reach the same scroller in
 * order.
 */
package io.bidmachine;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download4.SettingItemBinder;
import com.drasavik.main.ui.activity.SettingActivity;
import recyclerview.helpers.FastScroller;
import recyclerview.helpers.LinearLayoutHelper;
import app.ads.loader.FingerprintAuthenticator;
import hi.q_2;
import app.listeners.FingerprintSettingCallback;
import app.settings2.AppPrefs;
import t40.b_2;

public final class h_2 implements b_2, q_2.a_2, SettingItemBinder.CheckChangeListener {

    public final Object b;

    public h_2(Object target) {
        b = target;
    }

    @Override
    public void invoke(Object listener) {
        ii.s_2 videoSize = (ii.s_2) b;
        ((qg.o1_2.c_2) listener).onVideoSizeChanged(videoSize);
    }

    @Override
    public void onCheckedChanged(Boolean isChecked, final SwitchCompat switchCompat) {
        SettingActivity context = (SettingActivity) b;
        // isChecked is unboxed, so a null value throws. Turning the switch on writes no preference
        // here: it prompts the user and starts authentication, handing the activity and the switch
        // to FingerprintSettingCallback.
        if (isChecked) {
            Toast.makeText(context, context.getString(pdownloader.social.media.saver.video.downloader.R.string.please_verify_your_fingerprint), Toast.LENGTH_LONG).show();
            FingerprintAuthenticator.getInstance(context).startFingerprintAuth(new FingerprintSettingCallback(context, switchCompat));
        } else {
            // Turning it off needs no verification: the flag is cleared at once and the layout is
            // refreshed before the toast.
            AppPrefs.PREFS.setBoolean(context, "FingerPrintUnlock", false);
            context.postLayoutUpdate();
            Toast.makeText(context, context.getString(pdownloader.social.media.saver.video.downloader.R.string.fingerprint_verification_is_turned_off), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns whether the scroller is dragging after this event, and a disabled scroller returns
     * false. Action codes 0 to 3 are MotionEvent's down, up, move and cancel.
     */
    public boolean b(MotionEvent motionEvent) {
        FastScroller scroller = (FastScroller) b;
        View view = scroller.targetView;
        View thumb = scroller.thumbView;
        boolean dragging;
        if (scroller.enabled) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            scroller.getInsets();
            switch (motionEvent.getAction()) {
                case 0:
                    // A fully transparent thumb cannot be grabbed.
                    if (thumb.getAlpha() <= 0.0f) {
                        break;
                    }
                    // Thumb edges are in content coordinates, so the view's scroll is subtracted
                    // first, and the touch must hit on both axes.
                    int scrollX = view.getScrollX();
                    int scrollY = view.getScrollY();
                    if (!scroller.isInTouchRange(thumb.getLeft() - scrollX, x, thumb.getRight() - scrollX, view.getWidth()) || !scroller.isInTouchRange(thumb.getTop() - scrollY, y, thumb.getBottom() - scrollY, view.getHeight())) {
                        break;
                    }
                    // Each move is measured from where the finger and the thumb were when the drag
                    // started.
                    scroller.dragStartY = y;
                    scroller.dragStartOffset = scroller.thumbOffset;
                    scroller.setDragging(true);
                    break;
                case 1:
                    scroller.setDragging(false);
                    break;
                case 2:
                    if (!scroller.dragging) {
                        break;
                    }
                    // For example, a start offset of 100, a start y of 300 and a current y of 350
                    // give an offset of 150.
                    int offset = scroller.dragStartOffset + (int) (y - scroller.dragStartY);
                    Rect insets = scroller.getInsets();
                    // The track is the height minus both insets and the thumb: 1000 - 50 - 50 -
                    // 100 = 800, so an offset of 150 becomes a fraction of 0.1875.
                    int height = (view.getHeight() - insets.top) - insets.bottom;
                    int thumbHeight = scroller.thumbHeight;
                    height -= thumbHeight;
                    int clamped = androidx.core.math.MathUtils.clamp(offset, 0, height);
                    float fraction = (float) clamped / ((float) height);
                    LinearLayoutHelper callback = (LinearLayoutHelper) scroller.callback;
                    RecyclerView recyclerView = callback.recyclerView;
                    // Stops a running fling so it cannot move the list after the jump below.
                    recyclerView.stopScroll();
                    // Pixel mapping: the target offset is the fraction of the range minus the
                    // visible height, less the top padding.
                    if (callback.enabled) {
                        // Every item is assumed to be as tall as the first visible child
                        int scrollOffset = (int) ((recyclerView.computeVerticalScrollRange() - recyclerView.getHeight()) * fraction) - recyclerView.getPaddingTop();
                        Rect bounds = callback.scratchRect;
                        int itemHeight;
                        if (recyclerView.getChildCount() == 0) {
                            itemHeight = 0;
                        } else {
                            recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(0), bounds);
                            itemHeight = bounds.height();
                        }
                        // A scrollOffset of 1250 with 200-pixel items gives position 6 and
                        // itemOffset -50. With no children, itemHeight is 0 and the position is 0.
                        int position = itemHeight == 0 ? 0 : Math.max(0, scrollOffset / itemHeight);
                        int itemOffset = itemHeight * position - scrollOffset;
                        LinearLayoutManager manager = callback.getVerticalLayoutManager();
                        if (manager != null) {
                            // A grid places several items on each row, so the row index is
                            // multiplied by the span count: row 6 with 3 spans gives item 18.
                            manager.scrollToPositionWithOffset(manager instanceof GridLayoutManager
                                    ? position * ((GridLayoutManager) manager).getSpanCount() : position, itemOffset - recyclerView.getPaddingTop());
                        }
                    } else {
                        // Item mapping: the fraction picks an adapter position directly instead of
                        // a pixel offset.
                        LinearLayoutManager manager = callback.getVerticalLayoutManager();
                        if (manager != null) {
                            if (fraction <= 0.0f) {
                                manager.scrollToPositionWithOffset(0, 0);
                            } else {
                                RecyclerView.Adapter adapter = callback.getAdapter();
                                int itemCount;
                                if (adapter == null) {
                                    itemCount = 0;
                                } else {
                                    itemCount = adapter.getItemCount();
                                }
                                // At the bottom this takes the last item. Otherwise, 100 items at
                                // fraction 0.5 with range 5000 and height 1000 give round(100 x
                                // 0.5 x 4000 / 5000) = 40, which is then clamped to the item
                                // range.
                                manager.scrollToPositionWithOffset(androidx.core.math.MathUtils.clamp(fraction >= 1.0f ? itemCount - 1
                                        : Math.round(itemCount * fraction * (recyclerView.computeVerticalScrollRange() - recyclerView.getHeight())
                                        / recyclerView.computeVerticalScrollRange()), 0, itemCount - 1), -recyclerView.getPaddingTop());
                            }
                        }
                    }
                    break;
                case 3:
                    scroller.setDragging(false);
                    break;
            }
            dragging = scroller.dragging;
        } else {
            dragging = false;
        }
        return dragging;
    }

    @Override
    public Object get() {
        return AdResponse.b((AdResponse) b);
    }
}
