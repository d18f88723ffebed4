/*
 * A runnable that logs the removal of one AdPhaseController, registers an ObjectHolderListener
 * over the host for that controller, and then asks the host to remove the controller.
 */
package app.ads;

import app.icons.AdRunnable;

import app.video.AdLog;

import app.util.ListenerRegistry;
import app.util.LogTag;

public final class RemoveAdTask implements AdRunnable {

    public final AdHost owner;
    public final AdPhaseController adController;

    public RemoveAdTask(AdHost owner, AdPhaseController adController) {
        this.owner = owner;
        this.adController = adController;
    }

    @Override
    public void run() {
        AdHost host = owner;
        LogTag tag = host.tag;
        AdPhaseController controller = adController;
        AdLog.log(tag, "removeAndDestroyAdPhaseController (%s)", false, new Object[]{controller});
        // When the listener's execute is given a controller, it removes that controller from
        // host.controllers.
        ListenerRegistry.register(controller, new ObjectHolderListener(host));
        host.removeController(controller);
    }
}
