/*
 * Dialog-fragment base that gives each subclass a presenter managed by PresenterHolder, with the
 * factory looked up from the runtime class in the field initializer. The lifecycle hooks are final
 * except onStart, so subclasses cannot skip the holder calls. On creation it restores
 * "presenter_state" and then attaches; start and stop are forwarded, state is saved into the same
 * key, and destruction detaches.
 */
package obtarex;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.PresenterLifecycle;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import registry.ReflectionPresenterFactory;

public abstract class PresenterDialogFragment<P extends PresenterLifecycle> extends BaseDialogFragment implements PresenterView {
    public final PresenterHolder<P> presenterHolder =
            new PresenterHolder<>(ReflectionPresenterFactory.fromViewClass(getClass()));

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring first matters: attachView creates the presenter, after which restoreState
        // would throw.
        if (savedInstanceState != null) {
            presenterHolder.restoreState(savedInstanceState.getBundle("presenter_state"));
        }
        presenterHolder.attachView(this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onDestroy() {
        // Detach happens on every destroy; the presenter is destroyed and dropped only when the
        // dialog or its parent is being removed or its activity is finishing.
        presenterHolder.detachView(isRemoving() || (getParentFragment() != null && getParentFragment().isRemoving()) || (getActivity() != null && getActivity().isFinishing()));
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveState creates the presenter if none is held yet and records its registry id, so a
        // recreated dialog can find the same instance.
        outState.putBundle("presenter_state", presenterHolder.saveState());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onStart() {
        super.onStart();
        P p = presenterHolder.presenter;
        // Null when the holder has no factory, so start is skipped rather than failing.
        if (p != null) {
            p.start();
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onStop() {
        P p = presenterHolder.presenter;
        if (p != null) {
            p.stop();
        }
        super.onStop();
    }
}
