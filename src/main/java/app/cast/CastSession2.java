package app.cast;

import android.content.Context;

import zenvitia.controller.ContinuationResultCallback;
import zenvitia.controller.ShowImageCallback;
import zenvitia.controller.StateResultCallback;
import zenvitia.controller.VolumeResultCallback;

import castevents.CastListener;

import caststate.PlayState;

import castcallback.ResumeResultCallback;

/**
 * One cast session. Most queries answer through ResultCallback2 instead of a return value, so
 * callers must not expect the result before the callback runs.
 */
public interface CastSession2 {

    void connect(Context ctx, String url, ResultCallback2<Boolean> callback);

    /**
     * Lets callers tell whether a session is already the active one before reconnecting.
     */
    boolean isSameSession(CastSession2 another);

    void isPlaying(ResultCallback2<Boolean> callback);

    void getPosition(ResultCallback2<Long> callback);

    void getDuration(ResultCallback2<Long> callback);

    String getSourceName();

    void setListener(CastListener listener);

    void setSource(final String url, ShowImageCallback callback);

    /**
     * Unlike the other queries, this reports its outcome synchronously.
     */
    boolean setPosition(final long position);

    void setSpeed(final float speed, final VolumeResultCallback callback);

    void queryPlayState(final PlayState current, final long startTime, StateResultCallback callback);

    void resumeAt(final long position, final ResumeResultCallback callback);

    int getState();

    void setMuted(boolean muted);

    void getVolume(ResultCallback2<Float> callback);

    void pause(ContinuationResultCallback callback);

    void release();

    /**
     * The next play is a retry after a cast error. Sessions that keep the loaded media load it
     * afresh then; the DLNA session always sets the media address anew, so it has nothing to do.
     */
    default void setRetry(boolean retry) {
    }
}
