package app.player;

import app.model.ActionParams;
import app.model.SubtitleItem;

public interface PlaybackListener {
    /**
     * The empty default lets implementers ignore state changes.
     */
    default void onPlaybackStateChanged(SubtitleItem state, ActionParams info) {}
}
