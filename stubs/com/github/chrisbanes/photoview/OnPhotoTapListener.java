// Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView, not served by Maven Central): a tap on the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place on the photo, 0 to 1 of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
