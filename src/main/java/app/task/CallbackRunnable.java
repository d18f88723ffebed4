/*
 * Runs one of two jobs picked by type. Type 0 invokes a ComposeAction0 target. Any other type asks
 * a DownloadedParentListFragment to activate its child fragment.
 */
package app.task;

import app.downloaded.list.DownloadedParentListFragment;

import functions.ComposeAction0;

import common.Logger2;

public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int type;

    public CallbackRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                ((ComposeAction0) target).invoke();
                return;
            }
            default: {
                DownloadedParentListFragment fragment = (DownloadedParentListFragment) target;
                Logger2 log = DownloadedParentListFragment.LOG;
                // A fragment that was detached before the runnable ran is skipped, so the child is
                // triggered only while the fragment is attached.
                if (fragment.isDetached()) return;
                fragment.triggerChildFragmentActive();
            }
        }
    }
}
