/*
 * Single-target adapter for three callback interfaces: execute shows an ad phase through an
 * AdDisplayer target, onClose releases a screen-location tracking handler, and then returns the
 * Task produced by a TaskCallable. Each method casts target to its own type, so a call that does
 * not match the target throws ClassCastException.
 */
package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import app.player.LandingActivityCallback;
import app.ads.AdDisplayer;
import app.ads.AdPhaseController;
import app.icons.Action;
import s30.TransitionType;
import vk.TaskCallable;
import app.util.Executable;

public final class ContinuationAdapter implements Executable, com.belrivia.ng.sdk.views.c_2.b_2, Continuation {
    public final Object target;

    public ContinuationAdapter(Object target) {
        this.target = target;
    }

    @Override // z30.Executable
    public void execute(Object obj) {
        AdDisplayer displayer = (AdDisplayer) this.target;
        AdPhaseController controller = (AdPhaseController) obj;
        z30.Dispatcher.dispatch(displayer.handler, new LandingActivityCallback(displayer));
        // onPhaseShown is passed to the appear animation as its action rather than called here.
        Action action = () -> displayer.onPhaseShown(controller);
        displayer.animationController.animate(controller.getView(), TransitionType.Appear, action);
    }

    @Override // com.belrivia.ng.sdk.views.c_2.b_2
    public void onClose() {
        ut.ScreenLocationTrackingHandler screenLocationTrackingHandler = (ut.ScreenLocationTrackingHandler) this.target;
        screenLocationTrackingHandler.release();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        // The incoming task is ignored, and any exception from call propagates out of then.
        return (Task) ((TaskCallable) this.target).call();
    }
}
