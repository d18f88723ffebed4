package com.welvelix.thvideoplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The row of subtitle colours: a horizontal scroll view that tells its listener when a scroll
 * runs into its left or right end.
 */
public class SubtitleColorScrollView extends HorizontalScrollView {

    public interface OnScrollBoundaryListener {
        /** left: the start was reached; otherwise the end. */
        void onScrollBoundary(boolean left);
    }

    public OnScrollBoundaryListener boundaryListener;

    public SubtitleColorScrollView(Context context) {
        super(context);
    }

    public SubtitleColorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollBoundaryListener(OnScrollBoundaryListener listener) {
        this.boundaryListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        OnScrollBoundaryListener listener = boundaryListener;
        if (clampedX && listener != null) {
            listener.onScrollBoundary(scrollX <= 0);
        }
    }
}
