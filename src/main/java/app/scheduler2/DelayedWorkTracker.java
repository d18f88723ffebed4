/*
 * Holds what delayed work scheduling needs: the Scheduler that finally receives work, a
 * RunnableScheduler for delays, a value of type a0_2 and a map for pending runnables.
 * WorkScheduleRunnable reads the scheduler and the log tag from here.
 */
package app.scheduler2;

import java.util.HashMap;

import p8.a0_2;
import androidx.work.Logger;

import androidx.work.RunnableScheduler;

import androidx.work.impl.Scheduler;

public final class DelayedWorkTracker {

    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final a0_2 clock;
    public final RunnableScheduler runnableScheduler;
    public final HashMap runnables = new HashMap<>();

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler runnableScheduler, a0_2 clock) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.clock = clock;
    }
}
