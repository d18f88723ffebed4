package castevents;

import app.cast.ResultCallback2;

/** Hears whether the cast device stopped playing, and hands the answer to the caller's callback. */
public final class CastListener implements ResultCallback2<Boolean> {
    public final ResultCallback2<Boolean> callback;

    public CastListener(ResultCallback2<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Boolean stopped) {
        if (callback != null) {
            callback.onResult(stopped);
        }
    }
}
