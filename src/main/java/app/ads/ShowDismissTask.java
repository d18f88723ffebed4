/*
 * A runnable that makes a VisibilityChanger visible; ShowTask passes it to
 * AdCommands.applyVisibility.
 */
package app.ads;

import app.icons.AdRunnable;

import app.control.VisibilityChanger;

public final class ShowDismissTask implements AdRunnable {

    public final VisibilityChanger target;

    public ShowDismissTask(VisibilityChanger target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.setVisible(true);
    }
}
