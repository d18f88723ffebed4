/*
 * Unregisters a presenter once it is destroyed by taking it out of both registry maps.
 */
package registry;

import app.mvp.PresenterLifecycle;
import presenterevents.DestroyListener;

/**
 * Drops a destroyed presenter from the registry, both ways.
 */
public final class PresenterDestroyListener implements DestroyListener {
    public final PresenterRegistry registry;
    public final PresenterLifecycle presenter;

    public PresenterDestroyListener(PresenterRegistry registry, PresenterLifecycle presenter) {
        this.registry = registry;
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        // ids.remove returns the presenter's id, and that id then keys the removal from
        // presenters; a presenter that was never registered yields a null id here.
        registry.presenters.remove(registry.ids.remove(presenter));
    }
}
