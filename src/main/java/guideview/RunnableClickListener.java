package guideview;

import android.view.View;

/**
 * Merged click listener (runnable, kind): kind 0 runs the runnable on a click.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable runnable;
    public final int kind;

    public RunnableClickListener(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default:
                runnable.run();
        }
    }
}
