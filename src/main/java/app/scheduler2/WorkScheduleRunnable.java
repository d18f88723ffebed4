/*
 * Logs the work id under the tracker's tag, then hands the WorkSpec to the tracker's Scheduler
 * when run.
 */
package app.scheduler2;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

public final class WorkScheduleRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public WorkScheduleRunnable(DelayedWorkTracker delayedWorkTracker, WorkSpec workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger logger = Logger.get();
        WorkSpec spec = this.workSpec;
        logger.debug(DelayedWorkTracker.TAG, "Scheduling work " + spec.id);
        // The spec is passed on unchanged, on whichever thread executes this runnable.
        tracker.scheduler.schedule(spec);
    }
}
