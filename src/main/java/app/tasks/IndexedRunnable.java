package app.tasks;

import androidx.fragment.app.DialogFragment;

/** R8 merged runnable (target, kind). Kind 1: a confirm dialog with nothing to show closes itself. */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                ((DialogFragment) target).dismissAllowingStateLoss();
                break;
        }
    }
}
