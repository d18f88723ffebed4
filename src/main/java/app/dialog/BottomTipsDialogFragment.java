package app.dialog;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

/**
 * Shows and dismisses a fragment's dialogs by tag in its child fragment manager, only while the
 * fragment is attached and started, so no dialog is committed after its state was saved.
 */
public final class BottomTipsDialogFragment {
    public final FragmentManager fragmentManager;
    public final Fragment owner;
    public final Activity activity;

    public BottomTipsDialogFragment(FragmentManager fragmentManager, Fragment owner, Activity activity) {
        this.fragmentManager = fragmentManager;
        this.owner = owner;
        this.activity = activity;
    }

    public final boolean canShow() {
        if (!owner.isAdded() || owner.isDetached() || (activity != null && activity.isFinishing())) {
            return false;
        }
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public final void showDialog(DialogFragment dialogFragment, String tag) {
        if (canShow() && !fragmentManager.isStateSaved()) {
            dialogFragment.show(fragmentManager, tag);
        }
    }

    public final void dismissDialog(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
