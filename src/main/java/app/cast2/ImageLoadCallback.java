/*
 * Reports whether a cast image load succeeded. When the load's result arrives, it is read as a
 * media channel result, and its status code is logged with the image logger. The status's success
 * flag is then passed to the b method of the v_2 callback.
 */
package app.cast2;

import com.applovin.mediation.adapters.v_2;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public final class ImageLoadCallback implements ResultCallback {

    public final v_2 callback;

    public ImageLoadCallback(v_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        final RemoteMediaClient.MediaChannelResult mediaChannelResult = (RemoteMediaClient.MediaChannelResult) result;
        final int statusCode = mediaChannelResult.getStatus().getStatusCode();
        CastImageLog.LOG.debug("==============> GoogleCastImageController > loadImage > statusCode: " + statusCode);
        //  true if the operation succeeded, and false otherwise.
        final boolean success = mediaChannelResult.getStatus().isSuccess();
        callback.b(success);
    }
}
