/*
 * Base for fragments built on app.fragment.PresenterFragment, a superclass sharing this simple
 * name, adding a presenter managed by PresenterHolder. Every hook may be overridden, but each
 * carries the same holder calls as the other presenter bases. On create it restores and then
 * attaches, start and stop are forwarded, state is kept under "presenter_state", and destroy
 * detaches.
 */
package obtarex;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.mvp.PresenterLifecycle;

import registry.ReflectionPresenterFactory;

public abstract class PresenterFragment<P extends PresenterLifecycle> extends app.fragment.PresenterFragment implements PresenterView {
    public final PresenterHolder<P> presenterHolder = new PresenterHolder<>(ReflectionPresenterFactory.fromViewClass(getClass()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ordering rule: restoreState throws once a presenter exists, and attachView is what
        // creates it.
        if (savedInstanceState != null) {
            presenterHolder.restoreState(savedInstanceState.getBundle("presenter_state"));
        }
        presenterHolder.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The presenter survives detach unless this fragment or its parent is being removed or its activity is finishing.
        presenterHolder.detachView(isRemoving() || (getParentFragment() != null && getParentFragment().isRemoving()) || (getActivity() != null && getActivity().isFinishing()));
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved bundle holds the presenter's registry id, which lets a recreated fragment
        // reach the same instance through restoreState and then getOrCreatePresenter.
        outState.putBundle("presenter_state", presenterHolder.saveState());
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        P p = presenterHolder.presenter;
        if (p != null) {
            p.start();
        }
    }

    @Override
    @CallSuper
    public void onStop() {
        // Stop is forwarded before super.onStop(), the mirror of onStart, where start comes after
        // super.
        P p = presenterHolder.presenter;
        if (p != null) {
            p.stop();
        }
        super.onStop();
    }
}
