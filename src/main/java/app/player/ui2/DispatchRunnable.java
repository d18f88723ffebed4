/*
 * Runnable that does one of two deferred jobs chosen by kind, with its three Object fields cast to
 * match. Kind 0 asks a RemotePlaybackPanel's play button and player wrapper to reapply window
 * insets, unless the panel is released. Any other kind clears a PendingQueue's entries and then
 * posts a runnable to a handler.
 */
package app.player.ui2;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

import r30.PendingQueue;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object viewA;
    public final Object viewB;

    public DispatchRunnable(final Object target, final Object viewA, final Object viewB, final int kind) {
        this.kind = kind;
        this.target = target;
        this.viewA = viewA;
        this.viewB = viewB;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final RemotePlaybackPanel panel = (RemotePlaybackPanel)target;
                final View playPauseButton = (View)viewA;
                final FrameLayout playerWrapper = (FrameLayout)viewB;
                // A released panel skips the insets request, so its views are not touched after
                // release.
                if (!panel.released) {
                    androidx.core.view.ViewCompat.requestApplyInsets(playPauseButton);
                    androidx.core.view.ViewCompat.requestApplyInsets(playerWrapper);
                }
                break;
            }
            default: {
                final PendingQueue queue = (PendingQueue)target;
                final Handler handler = (Handler)viewA;
                final Runnable runnable = (Runnable)viewB;
                // Entries are cleared first, so the queue is empty at the moment the runnable is
                // posted.
                queue.entries.clear();
                handler.post(runnable);
                break;
            }
        }
    }
}
