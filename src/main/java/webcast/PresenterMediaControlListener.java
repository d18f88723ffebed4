package webcast;

/**
 * The image cast screen's listener on the web page: play state changes of the page go to the
 * cast state's own listener, and the page's next/previous requests move the shown image.
 */
public final class PresenterMediaControlListener implements WebPageService.MediaControlListener {
    public final MediaControl.MediaPresenterState state;

    public PresenterMediaControlListener(MediaControl.MediaPresenterState state) {
        this.state = state;
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        WebPageService.MediaControlListener previous = state.previousListener;
        if (previous != null) {
            previous.onPlayStateChanged(playing);
        }
    }

    @Override
    public void onMediaNavigationRequested(int direction) {
        int next = state.currentIndex + (direction > 0 ? 1 : -1);
        if (next >= 0 && next < state.items.size()) {
            state.currentIndex = next;
            state.update();
        }
    }
}
