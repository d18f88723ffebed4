package app.tasks;

import app.dialog.ChangeAlbumProgressDialog;

/**
 * R8 merged lambda (target, kind). Kind 1, a second after an album change's progress dialog showed:
 * it may now close; if the change already ended, its result shows.
 */
public final class DialogRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DialogRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChangeAlbumProgressDialog dialog = (ChangeAlbumProgressDialog) target;
        dialog.canDismiss = true;
        if (!dialog.isReady && dialog.isAdded()) {
            dialog.showResult();
        }
    }
}
