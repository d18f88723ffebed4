/*
 * Reduces a media channel result to its success flag and passes it, without logging, to the
 * ContinuationResultCallback.
 */
package app.cast2;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import zenvitia.controller.ContinuationResultCallback;

public final class SuccessCallback implements ResultCallback {

    public final ContinuationResultCallback callback;

    public SuccessCallback(ContinuationResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        //  true if the operation succeeded, and false otherwise.
        final boolean success = ((RemoteMediaClient.MediaChannelResult) result).getStatus().isSuccess();
        callback.onResult(success);
    }
}
