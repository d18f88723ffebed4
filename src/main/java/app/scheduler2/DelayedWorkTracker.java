package app.scheduler2;

import java.util.HashMap;

import p8.a0_2;
import p8.q_2;

import pd.a_2;

import app.scheduler2.c_2;

/**
 * Holds the collaborators that WorkScheduleRunnable uses. The runnable reads scheduler directly,
 * so scheduler must be non-null before one runs.
 */
public final class DelayedWorkTracker {

    public static final String TAG = q_2.g("DelayedWorkTracker");
    public final c_2 scheduler;
    public final a0_2 clock;
    public final a_2 runnableScheduler;
    public final HashMap runnables = new HashMap<>();

    public DelayedWorkTracker(c_2 scheduler, a_2 runnableScheduler, a0_2 clock) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.clock = clock;
    }
}
