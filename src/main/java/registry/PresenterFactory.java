package registry;

import app.mvp.PresenterLifecycle;

/**
 * Makes the presenter of a view.
 */
public interface PresenterFactory<P extends PresenterLifecycle> {
    P createPresenter();
}
