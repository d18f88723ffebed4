/*
 * A presenter-backed activity whose PresenterHolder is built from a factory keyed on the concrete
 * class. onCreate restores any presenter state saved under "presenter_state" and then attaches the
 * view. onStart and onStop start and stop the presenter when one exists, and onDestroy detaches
 * it, passing whether the activity is finishing.
 */
package com.welvelix.common.ui.mvp.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.activity.BaseActivity;

import app.mvp.PresenterLifecycle;
import obtarex.PresenterHolder;
import obtarex.PresenterView;
import registry.ReflectionPresenterFactory;

/**
 * Activity host of a presenter: the presenter named by @PresenterBinding is created (or found
 * again after recreation), attached to this view, started and stopped with it, and destroyed
 * when the activity finishes.
 */
public class PresentableBaseActivity<P extends PresenterLifecycle> extends BaseActivity implements PresenterView {
    /**
     * getClass() is the runtime subclass, so the factory sees the concrete screen class; this
     * initializer runs before onCreate.
     */
    public final PresenterHolder<P> presenterHolder =
            new PresenterHolder<>(ReflectionPresenterFactory.fromViewClass(getClass()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has saved state, and it is restored before attachView.
        if (savedInstanceState != null) {
            presenterHolder.restoreState(savedInstanceState.getBundle("presenter_state"));
        }
        presenterHolder.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        P p = presenterHolder.presenter;
        if (p != null) {
            p.start();
        }
    }

    @Override
    public void onStop() {
        // The presenter stops before super.onStop, the reverse of the order used in onStart.
        P p = presenterHolder.presenter;
        if (p != null) {
            p.stop();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putBundle("presenter_state", presenterHolder.saveState());
    }

    @Override
    public void onDestroy() {
        // True on a final exit, false when the activity is recreated, for example on rotation.
        presenterHolder.detachView(isFinishing());
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // The activity is its own context for the presenter view.
        return this;
    }
}
