/*
 * Despite its name, a fragment base, since it extends BaseFragment, that ties a presenter to its
 * lifecycle through PresenterHolder. The factory is resolved from the runtime subclass. onCreate
 * restores any saved holder state and then attaches the view, and onStart and onStop forward to
 * the presenter. onSaveInstanceState stores the holder state under "presenter_state", and
 * onDestroy detaches.
 */
package obtarex;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import app.mvp.PresenterLifecycle;

import base.BaseFragment;

import registry.ReflectionPresenterFactory;

public abstract class PresenterActivity<P extends PresenterLifecycle> extends BaseFragment implements PresenterView {
    public final PresenterHolder<P> presenterHolder = new PresenterHolder<>(ReflectionPresenterFactory.fromViewClass(getClass()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreState has to run before attachView. attachView creates or looks up the presenter,
        // and restoreState throws once a presenter exists.
        if (savedInstanceState != null) {
            presenterHolder.restoreState(savedInstanceState.getBundle("presenter_state"));
        }
        presenterHolder.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The view is always detached, but the presenter is destroyed only while this fragment
        // or its parent is being removed or its activity is finishing.
        presenterHolder.detachView(isRemoving() || (getParentFragment() != null && getParentFragment().isRemoving()) || (getActivity() != null && getActivity().isFinishing()));
        super.onDestroy();
    }

    @Override
    @CallSuper
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("presenter_state", presenterHolder.saveState());
    }

    @Override
    public void onStart() {
        super.onStart();
        P p = presenterHolder.presenter;
        // The presenter is null when fromViewClass gave no factory, or after a removing detach.
        if (p != null) {
            p.start();
        }
    }

    @Override
    public final void onStop() {
        P p = presenterHolder.presenter;
        if (p != null) {
            p.stop();
        }
        super.onStop();
    }
}
