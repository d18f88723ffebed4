// Stand-in for the PhotoView library (com.github.chrisbanes:PhotoView, not served by Maven Central): a tap beside the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
