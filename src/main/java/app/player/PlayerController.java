/*
 * Playback abstraction covering state queries, opening a Uri with title, playlist index, autoplay
 * flag, speed and a position-restore callback, seeking, and observers. Results of seekTo and
 * preparation come back through PlaybackResultCallback.
 */
package app.player;

import android.net.Uri;

import app.pager.LoadCompleteCallback;
import app.pager.PageIndexCallback;
import app.pager.ReadyCallback;
import app.pager.RestoreCallback;
import model.PlayState;
import app.ui.handlers.TrackInfo;

public interface PlayerController {
    int getState();

    boolean isMuted();

    boolean isPlaying();

    boolean isReady();

    void seekWithCallback(long positionMs, LoadCompleteCallback loadCompleteCallback);

    void setListener(ReadyCallback readyCallback);

    void setTrack(TrackInfo trackInfo);

    void show();

    long getDuration();

    long getPosition();

    void hide();

    void open(Uri uri, String title, int index, boolean autoPlay, float speed, RestoreCallback restorePositionCallback);

    void pause();

    void prepare();

    void seekTo(long positionMs, PlaybackResultCallback callback);

    void setAd(com.applovin.impl.sdk.ad.l_2 ad);

    void setPlaySpeed(float speed);

    void setPosition(long positionMs);

    void setPreparedListener(PlaybackResultCallback callback);

    void setSource(PageIndexCallback pageIndexCallback);

    /**
     * Observers receive values through BooleanCallback, typed PlayState for state and Long for
     * position.
     */
    void observeState(BooleanCallback<PlayState> observer);

    void observePosition(BooleanCallback<Long> observer);
}
