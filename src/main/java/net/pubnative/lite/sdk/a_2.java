package net.pubnative.lite.sdk;

import android.graphics.Bitmap;

import com.drasavik.common.ui.MiscInfoActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.permission.PermissionRequester;
import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8) of two callers: the storage permission answer for a video capture (once
 * granted, the capture that waited for it is saved), and the push token task of the misc info
 * screen (a token that arrived is shown).
 */
public final class a_2 implements PermissionRequester.Callback, OnCompleteListener<Object> {
    public final Object target;

    public a_2(VideoViewFragment<?> fragment) {
        this.target = fragment;
    }

    public a_2(MiscInfoActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onResult(boolean isAllGranted) {
        VideoViewFragment<?> fragment = (VideoViewFragment<?>) target;
        Bitmap pending = fragment.pendingCaptureBitmap;
        fragment.pendingCaptureBitmap = null;
        if (isAllGranted && pending != null) {
            fragment.saveBitmapToGallery(pending);
        }
    }

    @Override
    public final void onComplete(Task<Object> task) {
        if (!task.isSuccessful()) {
            return;
        }
        MiscInfoActivity activity = (MiscInfoActivity) target;
        String token = (String) task.getResult();
        activity.pushInstanceToken = token;
        activity.pushInstanceTokenItem.setValue(token);
    }
}
