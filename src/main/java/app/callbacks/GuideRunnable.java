package app.callbacks;

import android.view.View;

import app.browser.WebBrowserFragment2;

/**
 * Merged lambda: case 6 shows the guide's hand icon over the browser tab's floating media button
 * the first time the download guide page is opened.
 */
public final class GuideRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public GuideRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // The web image cast selected another image: the cast screen shows it.
                webcast.MediaControl.MediaPresenterState state = (webcast.MediaControl.MediaPresenterState) target;
                if (state.stateListener instanceof com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter.MediaStateListener) {
                    new cast.ui.tasks.ViewUpdateTask((com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter.MediaStateListener)
                            state.stateListener, state.currentIndex).run();
                }
                return;
            }
            case 6:
            default: {
                WebBrowserFragment2 fragment = (WebBrowserFragment2) target;
                if (fragment.isDetached() || fragment.movableFabLayout == null || fragment.movableFabLayout.guideIcon == null) {
                    return;
                }
                fragment.movableFabLayout.setVisibility(View.VISIBLE);
                fragment.movableFabLayout.guideIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
