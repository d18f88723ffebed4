package media;

/** Events of a VideoPlayer view (ExoVideoView, MediaPlayerVideoView) for its LocalVideoPlayer. */
public interface PlayerCallback {
    void onBufferingStart();

    void onBufferingEnd();

    void onPlaybackCompleted();

    void onPrepared();

    void onError(int errorCode);
}
