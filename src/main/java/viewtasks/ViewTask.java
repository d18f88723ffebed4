package viewtasks;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Merged lambdas (R8): a captured view and a kind.
 * Kind 1: posted on the player's fragment container once the screen is created, so that the
 * container gets the window insets of the full-screen player laid out.
 */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ViewCompat.requestApplyInsets(view);
                return;
            default:
        }
    }
}
