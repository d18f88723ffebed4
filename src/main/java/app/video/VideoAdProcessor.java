package app.video;

import app.main.SdkException;

public final class VideoAdProcessor {

    /**
     * Receives load failures as SdkException. ErrorCallbackAdapter always passes code 18.
     */
    public interface LoadErrorCallback {
        void onError(SdkException error);
    }
}
