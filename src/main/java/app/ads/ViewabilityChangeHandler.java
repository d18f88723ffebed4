/*
 * Reacts to a controller's visibility change for an AdHost. On the first change to visible, it
 * records a ViewabilityShow event and registers a ContinuationAdapter on the host scope. If the
 * host's session is present and its tracker is ready, it also logs and posts a NotifyAdShownTask
 * to the main thread. A change to invisible resets the tracker.
 */
package app.ads;

import app.callbacks.ContinuationAdapter;

import app.ui.NotifyAdShownTask;

import app.video.AdLog;

import app.tracking.ViewEvent;
import app.tracking.ViewabilityTracker;

import app.session.AdSession;

import app.util.Executable;
import app.util.ListenerRegistry;
import app.util.LogTag;
import app.util.MainThread;

public final class ViewabilityChangeHandler implements Executable {

    public final AdHost owner;
    public final boolean visible;

    public ViewabilityChangeHandler(AdHost owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void execute(Object value) {
        AdHost host = owner;
        boolean b = visible;
        AdPhaseController controller = (AdPhaseController)value;
        ViewabilityTracker tracker = host.viewability;

        boolean shownChanged = false;
        if (b) {
            // compareAndSet succeeds only on the false-to-true step, so repeated visible calls
            // record ViewabilityShow at most once while shown stays true.
            boolean prevShown = tracker.shown.compareAndSet(false, true);
            if (prevShown) {
                tracker.record(ViewEvent.Kind.ViewabilityShow);
            }
            shownChanged = prevShown;
        }
        if (shownChanged) {
            ListenerRegistry.register(host.scope, new ContinuationAdapter(host));
            AdSession.SessionRef sessionRef = host.sessionRef;
            AdSession adSession2 = (AdSession) sessionRef.ref.get();
            // Without a session, the shown notification is skipped.
            if (adSession2 != null) {
                boolean ready = adSession2.tracker.isReady();
                if (ready) {
                    LogTag tag = adSession2.tag;
                    AdLog.log(tag, "notifyAdShown", false);
                    MainThread.post(new NotifyAdShownTask(adSession2, 1));
                }
            }
        }
        if (!b) {
            tracker.reset();
        }
    }
}
