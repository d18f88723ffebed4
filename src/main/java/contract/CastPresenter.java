package contract;

import app.mvp.PresenterLifecycle;

/** The presenter of the web-video cast screen (CastWebVideoView). */
public interface CastPresenter extends PresenterLifecycle {
    void loadMedia(int mediaType, String uri);

    void play();

    void replay();

    /** The pause button: the page pauses. */
    void stopPlayback();

    void stopCast();

    void startPlayback();

    void startTimer();

    void getDuration();
}
