package contract;

import obtarex.PresenterView;

/** The screen that shows photos on a TV, one after another (slideshow); its presenter drives it. */
public interface CastImageView extends PresenterView {
    void setPosition(int position);

    void setPlaying(boolean playing);

    void updateProgress(int progress);

    void onRequestExit();

    void onSlideshowEnded();
}
