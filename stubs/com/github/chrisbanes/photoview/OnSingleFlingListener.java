// Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView, not served by Maven Central): a one-finger fling.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
