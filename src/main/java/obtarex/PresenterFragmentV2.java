/*
 * Same presenter wiring as obtarex.PresenterFragment over the same app.fragment.PresenterFragment
 * superclass. Here onStart and onStop are final, while onCreate, onDestroy and onSaveInstanceState
 * stay open. A subclass overriding those without calling super would leave the presenter
 * unattached, unsaved or never detached.
 */
package obtarex;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.mvp.PresenterLifecycle;

import app.fragment.PresenterFragment;

import registry.ReflectionPresenterFactory;

public abstract class PresenterFragmentV2<P extends PresenterLifecycle> extends PresenterFragment implements PresenterView {
    public final PresenterHolder<P> presenterHolder =
            new PresenterHolder<>(ReflectionPresenterFactory.fromViewClass(getClass()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore has to precede attachView, since restoreState throws once the presenter has been
        // created.
        if (savedInstanceState != null) {
            presenterHolder.restoreState(savedInstanceState.getBundle("presenter_state"));
        }
        presenterHolder.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed and cleared when this fragment or its parent is removed or its activity is finishing.
        presenterHolder.detachView(isRemoving() || (getParentFragment() != null && getParentFragment().isRemoving()) || (getActivity() != null && getActivity().isFinishing()));
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the presenter id under "presenter_state"; saveState creates the presenter first
        // if none exists.
        outState.putBundle("presenter_state", presenterHolder.saveState());
    }

    @Override
    @CallSuper
    public final void onStart() {
        super.onStart();
        P p = presenterHolder.presenter;
        // Skipped when the holder has no factory or the presenter was dropped by a removing
        // detach.
        if (p != null) {
            p.start();
        }
    }

    @Override
    @CallSuper
    public final void onStop() {
        P p = presenterHolder.presenter;
        if (p != null) {
            p.stop();
        }
        super.onStop();
    }
}
