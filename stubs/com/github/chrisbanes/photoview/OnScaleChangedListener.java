// Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView, not served by Maven Central): the zoom changed.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
