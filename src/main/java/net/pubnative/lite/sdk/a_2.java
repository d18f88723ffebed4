package net.pubnative.lite.sdk;

import android.graphics.Bitmap;

import app.permission.PermissionRequester;
import app.ui2.VideoViewFragment;

/**
 * The storage permission answer for a video capture: once granted, the capture that waited for
 * it is saved; otherwise it is dropped.
 */
public final class a_2 implements PermissionRequester.Callback {
    public final VideoViewFragment<?> fragment;

    public a_2(VideoViewFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean isAllGranted) {
        Bitmap pending = fragment.pendingCaptureBitmap;
        fragment.pendingCaptureBitmap = null;
        if (isAllGranted && pending != null) {
            fragment.saveBitmapToGallery(pending);
        }
    }
}
