/*
 * Packs several deferred actions into one Runnable, chosen by kind and applied to a target cast to
 * the matching type. One branch is a run-once hand-off, one asks the options listener to show the
 * sleep-timer option, and the others delegate to helpers.
 */
package androidx.activity;

import com.applovin.impl.n4_2;
import com.inmobi.media.H4;

import app.player.ui2.PlayerOptionsView;

import model.PlayerAction;

/** Runs one of several unrelated actions, chosen by {@code kind}. */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity.j_2 executor = (ComponentActivity.j_2) this.target;
                // The stored runnable is run and then cleared, so a second run does nothing; if it
                // throws, the field stays set.
                Runnable runnable = executor.c;
                if (runnable != null) {
                    runnable.run();
                    executor.c = null;
                }
                return;
            case 1:
                n4_2 unitController = (n4_2) this.target;
                n4_2.j(unitController);
                break;
            case 2:
                H4 ad = (H4) this.target;
                H4.a(ad);
                break;
            default:
                // Kinds 3 and above all land here; without a listener the sleep-timer option is
                // not requested.
                PlayerOptionsView.Listener listener = ((PlayerOptionsView) this.target).listener;
                if (listener != null) {
                    listener.showOption(PlayerAction.SLEEP_TIMER, listener.currentState());
                }
        }
    }

}
