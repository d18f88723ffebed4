package com.drasavik.main.ui.touchimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo viewers' pager: a ViewPager whose touches the viewer hands on itself, with paging by key.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    /** While true, a page jump waits for the next layout (as the first jump to the start position does not). */
    public boolean populatePending;

    /** Page events as the photo viewers take them: the new page with the one before it. */
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageChanged(int position, int previousPosition);

        void onScrollStarted();
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            private int previous = getCurrentItem();

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    listener.onScrollStarted();
                }
                listener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageChanged(position, previous);
                previous = position;
            }
        });
    }

    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        setCurrentItem(item, smoothScroll);
    }

    public boolean pageLeft() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    public boolean pageRight() {
        if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }
}
