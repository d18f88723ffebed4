package app.video;

import android.content.Context;

import app.main.SdkException;
import app.utils.AppLogger;
import fetcher.AdFetcher;

public final class ErrorCallbackAdapter implements AdFetcher.Listener {

    public final Context context;
    public final VideoAdProcessor.LoadErrorCallback callback;

    /**
     * The owner argument is not stored; only the context and the callback are kept.
     */
    public ErrorCallbackAdapter(VideoAdProcessor owner, Context context, VideoAdProcessor.LoadErrorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onError(PlayerInfo error) {
        String msg = error.message;
        AppLogger.e("VideoAdProcessor", msg, null);
        SdkException sdkException = new SdkException(18, msg);
        this.callback.onError(sdkException);
    }
}
