/*
 * Base presenter that holds a typed view between attachView and detachView and forwards each
 * lifecycle call to an empty hook that subclasses override. onDestroy2 runs the registered destroy
 * callbacks in registration order before onPresenterDestroyed. detachView calls
 * onPresenterDetached while the view is still set, then drops every message pending on
 * mainHandler, then clears the view.
 */
package app.mvp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import presenterevents.DestroyListener;
import obtarex.PresenterView;

public class BasePresenter<V extends PresenterView> implements PresenterLifecycle {
    /**
     * A copy-on-write list lets callbacks be added while onDestroy2 iterates, without a
     * ConcurrentModificationException; the loop sees the list as it was when iteration began.
     */
    public final CopyOnWriteArrayList<DestroyCallback> destroyCallbacks = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public V view;

    @Override
    public final void addDestroyCallback(DestroyListener destroyListener) {
        this.destroyCallbacks.add(destroyListener);
    }

    @Override
    public final void attachView(PresenterView presenterView) {
        this.view = (V) presenterView;
        onViewAttached((V) presenterView);
    }

    @Override
    public final void detachView() {
        onPresenterDetached();
        this.mainHandler.removeCallbacksAndMessages(null);
        this.view = null;
    }

    public void onPresenterCreated() {
    }

    public void onPresenterDestroyed() {
    }

    public void onPresenterDetached() {
    }

    public void onPresenterStarted() {
    }

    public void onPresenterStopped() {
    }

    public void onViewAttached(V v) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Thread.currentThread();
        onPresenterCreated();
    }

    @Override
    public final void onDestroy2() {
        Iterator<DestroyCallback> it = this.destroyCallbacks.iterator();
        while (it.hasNext()) {
            it.next().onDestroy();
        }
        onPresenterDestroyed();
    }

    @Override
    public final void start() {
        onPresenterStarted();
    }

    @Override
    public final void stop() {
        onPresenterStopped();
    }
}
