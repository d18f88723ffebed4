package app.player;

import android.net.Uri;

import java.io.File;

import app.cast.ResultCallback2;
import app.pager.RestoreCallback;
import zenvitia.controller.ZenviTiaController;

/**
 * The cast device stopped what it played: the new video goes to it (a local file through the
 * app's media server, anything else by its address); once it plays it is sought to the start position
 * and resultCallback hears the result, a failure goes to the player's pending callback.
 */
public final class VideoPlayCallback implements ResultCallback2 {
    public final RemoteVideoPlayer player;
    public final Uri uri;
    public final int pixelHeight;
    public final RestoreCallback resultCallback;

    public VideoPlayCallback(RemoteVideoPlayer player, Uri uri, int pixelHeight, RestoreCallback resultCallback) {
        this.player = player;
        this.uri = uri;
        this.pixelHeight = pixelHeight;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResult(Object result) {
        ZenviTiaController controller = ZenviTiaController.getInstance();
        LocalVideoCastResultCallback done = success -> player.handler.post(new RemotePlayRunnable(player, success, resultCallback.position, resultCallback));
        if (controller.castDevice == null) {
            done.onResult(false);
        } else if ("file".equals(uri.getScheme())) {
            controller.playLocalVideo(player.appContext, new File(uri.getPath()), done);
        } else {
            controller.playNetworkVideo(player.appContext, uri.toString(), done);
        }
    }
}
