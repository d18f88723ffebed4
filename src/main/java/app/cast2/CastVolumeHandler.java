/*
 * Serves one Cast media route through the session interface the rest of the app uses for every
 * device kind. Each call first gets the remote media client from the shared controller and turns
 * its absence into a neutral answer (false, null or the caller's own state) instead of an error.
 * Playback calls reply through their callbacks once the client's request completes, while the
 * volume and mute calls act on the controller's cast session. connect must come first, because the
 * other calls need the session that selecting the route creates.
 */
package app.cast2;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.CastSession2;
import app.cast.ResultCallback2;
import castcallback.ResumeResultCallback;
import castevents.CastListener;
import caststate.PlayState;
import common.Logger2;
import zenvitia.controller.ContinuationResultCallback;
import zenvitia.controller.ShowImageCallback;
import zenvitia.controller.StateResultCallback;
import zenvitia.controller.VolumeResultCallback;

/**
 * A Google Cast device (a media route that the cast framework handles) as a cast session: its
 * calls go to the cast session's media client, and the results come back on the main thread.
 */
public final class CastVolumeHandler implements CastSession2 {
    public static final Logger2 LOG = new Logger2("GoogleCastDevice");

    /** Whether the device's sound is muted by the app. */
    public enum VolumeMode {
        Default, Muted
    }

    /**
     * Shared with every device of this kind; it owns the cast session and remote media client
     * these calls read.
     */
    public final GoogleCastController controller;
    public final MediaRouter.RouteInfo route;
    /**
     * Volatile because setMuted writes it while other threads may read it; it records the wanted
     * mode even when no session was there to mute.
     */
    public volatile VolumeMode volumeMode = VolumeMode.Default;
    public volatile int state;

    public CastVolumeHandler(GoogleCastController controller, MediaRouter.RouteInfo route) {
        this.controller = controller;
        this.route = route;
        // The device kind the device list names by getState(): 1 DLNA, 2 Google Cast, 3 AirPlay.
        this.state = 2;
    }

    /**
     * Asks the controller to restore its session before reading the client, so each call sees the
     * newest client; the result can still be null.
     */
    private RemoteMediaClient client() {
        controller.restoreSession();
        return controller.remoteMediaClient;
    }

    /** Selects the route, then loads and plays the url once the cast session is there. */
    @Override
    public void connect(Context ctx, String url, ResultCallback2<Boolean> callback) {
        LOG.debug("==============> GoogleCastDevice > connect > " + route.getName() + ", " + url);
        MediaRouter.getInstance(ctx).selectRoute(route);
        // Kind 1 of VolumeResultCallback wraps the caller's callback, so the load task's outcome
        // reaches it.
        CastLoadTask task = new CastLoadTask(controller, new VolumeResultCallback(this, callback, 1), route.getName(), url);
        // With a client already there the load runs now; otherwise the task is stored on the
        // controller as its pending load instead of failing.
        if (client() != null) {
            task.run();
        } else {
            controller.pendingLoad = task;
        }
    }

    @Override
    public boolean isSameSession(CastSession2 another) {
        // Two devices match only when both are Cast devices on the same route id, so a DLNA or
        // AirPlay session never equals one of these.
        return another instanceof CastVolumeHandler && ((CastVolumeHandler) another).route.getId().equals(route.getId());
    }

    @Override
    public void isPlaying(ResultCallback2<Boolean> callback) {
        RemoteMediaClient client = client();
        callback.onResult(client != null && client.isPlaying());
    }

    @Override
    public void getPosition(ResultCallback2<Long> callback) {
        RemoteMediaClient client = client();
        // No client gives null rather than 0, so callers can tell "unknown" from the start of the
        // stream.
        callback.onResult(client == null ? null : client.getApproximateStreamPosition());
    }

    @Override
    public void getDuration(ResultCallback2<Long> callback) {
        RemoteMediaClient client = client();
        long duration = client == null ? 0 : client.getStreamDuration();
        // A duration of 0 or less counts as unknown: for example, a client reporting 0 gives null,
        // the same as having no client.
        callback.onResult(duration > 0 ? duration : null);
    }

    @Override
    public String getSourceName() {
        return route.getName();
    }

    /** Stops playback on the device. */
    @Override
    public void setListener(CastListener listener) {
        RemoteMediaClient client = client();
        if (client == null) {
            listener.onResult(false);
            return;
        }
        // The callback waits for the device to confirm the stop; only a successful status yields
        // true.
        client.stop().setResultCallback(result -> listener.onResult(result.getStatus().isSuccess()));
    }

    /** Shows an image on the device. */
    @Override
    public void setSource(String url, ShowImageCallback callback) {
        RemoteMediaClient client = client();
        if (client == null) {
            callback.onResult(false);
            return;
        }
        // The url is sent as a buffered stream with a wildcard image type, so the receiver handles
        // it as a picture.
        MediaInfo info = new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("image/*").build();
        client.load(new MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(true).build())
                .setResultCallback(new ImageLoadCallback(new com.applovin.mediation.adapters.v_2(callback, 0)));
    }

    @Override
    public boolean setPosition(long position) {
        RemoteMediaClient client = client();
        if (client == null) {
            return false;
        }
        // Fire and forget: true means only that a seek was sent, not that it finished.
        client.seek(new MediaSeekOptions.Builder().setPosition(position).build());
        return true;
    }

    /** Sets the device's volume (0..1). */
    @Override
    public void setSpeed(float volume, VolumeResultCallback callback) {
        CastSession session = controller.castSession;
        if (session == null) {
            callback.onResult(false);
            return;
        }
        // The volume goes to the whole session, and true is reported as soon as the call returns.
        session.setVolume(volume);
        callback.onResult(true);
    }

    @Override
    public void queryPlayState(PlayState current, long startTime, StateResultCallback callback) {
        RemoteMediaClient client = client();
        PlayState now;
        // Without a client the caller's current state is returned unchanged; a client with no
        // media reports NO_MEDIA_PRESENT.
        if (client == null) {
            now = current;
        } else if (client.getMediaInfo() == null) {
            now = PlayState.NO_MEDIA_PRESENT;
        } else {
            now = client.isPlaying() ? PlayState.PLAYING : PlayState.PAUSED;
        }
        callback.onResult(now);
    }

    /** Seeks to position and plays. */
    @Override
    public void resumeAt(long position, ResumeResultCallback callback) {
        RemoteMediaClient client = client();
        if (client == null) {
            callback.onResult(false);
            return;
        }
        // A position of 0 or less skips the seek, so playback resumes where the device already is.
        if (position > 0) {
            client.seek(new MediaSeekOptions.Builder().setPosition(position).build());
        }
        client.play().setResultCallback(result -> callback.onResult(result.getStatus().isSuccess()));
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setMuted(boolean muted) {
        CastSession session = controller.castSession;
        if (session != null) {
            session.setMute(muted);
        }
        volumeMode = muted ? VolumeMode.Muted : VolumeMode.Default;
    }

    @Override
    public void getVolume(ResultCallback2<Float> callback) {
        CastSession session = controller.castSession;
        // The session reports a double; it is narrowed to float, or null when there is no session.
        callback.onResult(session == null ? null : (float) session.getVolume());
    }

    @Override
    public void pause(ContinuationResultCallback callback) {
        RemoteMediaClient client = client();
        if (client == null) {
            callback.onResult(false);
            return;
        }
        client.pause().setResultCallback(new PauseCallback(callback));
    }

    /** Leaves the device: the route is unselected, which ends the cast session. */
    @Override
    public void release() {
        // Unselecting with the stopped reason ends the cast session for the whole router, not just
        // this object.
        MediaRouter.getInstance(controller.context).unselect(MediaRouter.UNSELECT_REASON_STOPPED);
    }
}
