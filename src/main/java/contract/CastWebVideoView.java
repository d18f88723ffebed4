package contract;

import obtarex.PresenterView;

/** The screen that casts videos to a TV's web page; its presenter drives it. */
public interface CastWebVideoView extends PresenterView {
    void onAutoPlayStarted();

    void onMediaAutoPlayFailed(int errorCode, int browserErrorCode, String errorMessage);

    void onMediaEnded();

    void onWebPageReady();

    void playPreviousMedia();

    void playNextMedia();

    void onExitRequested();

    void onPositionUpdated(float seconds);

    void startPlaybackFromBeginning(boolean isListMode);

    void onSeekProgress(float progress);

    void setPlaying(boolean playing);

    void setSpeed(float speed);

    void setVolume(float volume);
}
