package app.scheduler2;

import p8.q_2;

import x8.c0_2;

public final class WorkScheduleRunnable implements Runnable {
    public final DelayedWorkTracker tracker;
    public final c0_2 workSpec;

    public WorkScheduleRunnable(DelayedWorkTracker delayedWorkTracker, c0_2 workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    /**
     * Each run logs and passes the same spec to the tracker's scheduler, so running it twice hands
     * the spec over twice.
     */
    @Override
    public final void run() {
        q_2 logger = q_2.e();
        c0_2 spec = this.workSpec;
        logger.a(DelayedWorkTracker.TAG, "Scheduling work " + spec.a);
        tracker.scheduler.a(spec);
    }
}
