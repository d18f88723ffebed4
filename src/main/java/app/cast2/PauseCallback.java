/*
 * Passes on the outcome of a media request that the logs label as a pause. The framework delivers
 * the media channel result, the whole status is logged, and that status's isSuccess value goes to
 * the ContinuationResultCallback.
 */
package app.cast2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import zenvitia.controller.ContinuationResultCallback;

public final class PauseCallback implements ResultCallback {

    public final ContinuationResultCallback callback;

    public PauseCallback(ContinuationResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        // Any result that is not a media channel result throws ClassCastException here.
        final Status status = ((RemoteMediaClient.MediaChannelResult) result).getStatus();
        CastVolumeHandler.LOG.debug("==============> GoogleCastDevice > pause > status: " + status);
        final boolean success = status.isSuccess();
        callback.onResult(success);
    }
}
