/*
 * Lifecycle contract for presenters: the host attaches and detaches a view, relays create, start,
 * stop and destroy, and registers callbacks run at destroy.
 */
package app.mvp;

import android.os.Bundle;

import presenterevents.DestroyListener;
import obtarex.PresenterView;

public interface PresenterLifecycle {

    interface DestroyCallback {
        void onDestroy();
    }

    void addDestroyCallback(DestroyListener destroyListener);

    void attachView(PresenterView presenterView);

    void detachView();

    void onCreate(Bundle bundle);

    void onDestroy2();

    void start();

    void stop();
}
