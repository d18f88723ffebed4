/*
 * Wraps one scrollable child inside a ViewPager2 so each drag goes to the view that should move.
 * The child keeps drags along the pager's axis while it can still scroll that way, and
 * perpendicular drags, or ones the child can't follow, are left for the parent to take. Every path
 * returns the default intercept result, so this host only tells its parent whether it may
 * intercept.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout {
    public final int touchSlop;
    public float touchStartX;
    public float touchStartY;

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Walks up the parents to the nearest ViewPager2, and returns null if it reaches a parent that
     * is not a View first.
     */
    public ViewPager2 getPagerViewPager2() {
        if (!(getParent() instanceof View)) {
            return null;
        }
        ViewParent parent = getParent();
        while (!(parent instanceof ViewPager2)) {
            if (!(parent.getParent() instanceof View)) {
                return null;
            }
            parent = parent.getParent();
        }
        return (ViewPager2) parent;
    }

    public final boolean canScrollInDirection(float direction, int orientation) {
        // A positive drag delta means the content scrolls back, so the sign is flipped; for
        // example, direction 30 gives sign -1, which asks whether the child can scroll toward its
        // start. Orientation 0 is horizontal and 1 is vertical; any other value throws.
        int sign = -((int) Math.signum(direction));
        View child = getChild();
        if (orientation != 0) {
            if (orientation != 1) {
                throw new IllegalArgumentException();
            } else if (child != null) {
                return child.canScrollVertically(sign);
            }
        } else if (child != null) {
            return child.canScrollHorizontally(sign);
        } else {
            return false;
        }
        return false;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        ViewPager2 pagerViewPager2 = getPagerViewPager2();
        if (pagerViewPager2 == null) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        int orientation = pagerViewPager2.getOrientation();
        // A child that can't scroll either way needs no help, so the touch is left to the default
        // handling.
        if (!canScrollInDirection(-1.0f, orientation) && !canScrollInDirection(1.0f, orientation)) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        // On ACTION_DOWN the start point is stored, and the parent is barred from taking the
        // gesture until its direction is known.
        if (motionEvent.getAction() == 0) {
            this.touchStartX = motionEvent.getX();
            this.touchStartY = motionEvent.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (motionEvent.getAction() == 2) {
            boolean isHorizontal = orientation == 0;
            float x = motionEvent.getX() - this.touchStartX;
            float y = motionEvent.getY() - this.touchStartY;
            // Movement along the pager's axis is halved, so a drag must be clearly along that axis
            // to count as one.
            float scaledX = Math.abs(x) * (isHorizontal ? 0.5f : 1.0f);
            float scaledY = Math.abs(y) * (isHorizontal ? 1.0f : 0.5f);
            if (scaledX > this.touchSlop || scaledY > this.touchSlop) {
                // Example with a horizontal pager and a slop of 8: dx 20 and dy 6 give 10 and 6,
                // so the child keeps the drag only if it can scroll that way; dx 10 and dy 12 give
                // 5 and 12, a cross drag the parent may take.
                if (isHorizontal == (scaledY > scaledX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollInDirection(isHorizontal ? x : y, orientation));
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
