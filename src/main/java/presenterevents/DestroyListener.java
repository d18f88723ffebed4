package presenterevents;

import app.mvp.PresenterLifecycle;

/**
 * Told when a presenter is destroyed.
 */
public interface DestroyListener extends PresenterLifecycle.DestroyCallback {
}
