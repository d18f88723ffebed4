/*
 * Turns the finished result of a cast media load into one success flag. The Cast framework calls
 * onResult once the pending load completes; the status code is logged, and the status's success
 * flag goes to the VolumeResultCallback given at construction.
 */
package app.cast2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import zenvitia.controller.VolumeResultCallback;

public final class CastLoadCallback implements ResultCallback {

    public final VolumeResultCallback callback;

    public CastLoadCallback(VolumeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        // The cast assumes a RemoteMediaClient request produced the result, as CastLoadTask sets
        // up; any other Result type throws ClassCastException.
        final RemoteMediaClient.MediaChannelResult mediaChannelResult = (RemoteMediaClient.MediaChannelResult) result;
        final int statusCode = mediaChannelResult.getStatus().getStatusCode();
        GoogleCastController.LOG.debug("==============> GoogleCastController > run > statusCode: " + statusCode);
        //  true if the operation succeeded, and false otherwise.
        final boolean success = mediaChannelResult.getStatus().isSuccess();
        callback.onResult(success);
    }
}
