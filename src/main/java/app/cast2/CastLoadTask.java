/*
 * Loads a titled video URL onto the connected cast receiver and starts it playing. run first
 * refreshes the controller's session and client from the shared cast context. If either is still
 * missing it reports false to the callback; otherwise it builds buffered movie media info and
 * hands the load's pending result to CastLoadCallback. GoogleCastController also runs the task
 * held in its pendingLoad field when a session starts.
 */
package app.cast2;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import zenvitia.controller.VolumeResultCallback;

public final class CastLoadTask implements Runnable {

    public final GoogleCastController controller;
    public final VolumeResultCallback callback;
    public final String title;
    public final String url;

    public CastLoadTask(GoogleCastController controller, VolumeResultCallback callback, String title, String url) {
        this.controller = controller;
        this.callback = callback;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void run() {
        // This picks up a session that is already connected even if no start event reached the
        // controller's listener.
        controller.restoreSession();

        final CastSession castSession = controller.castSession;

        // A missing session is reported through the same callback as a load result, so the caller
        // gets exactly one boolean either way.
        if (castSession == null || controller.remoteMediaClient == null) {
            GoogleCastController.LOG.error("==============> GoogleCastController > load > no session or client", null);
            callback.onResult(false);
            return;
        }
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
        final MediaInfo mediaInfo = new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/*")
                .setMetadata(mediaMetadata)
                .build();
        final PendingResult<RemoteMediaClient.MediaChannelResult> pendingResult = controller.remoteMediaClient.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build());
        // The result arrives asynchronously, so run returns before the callback fires.
        pendingResult.setResultCallback(new CastLoadCallback(callback));
    }
}
