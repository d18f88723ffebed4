/*
 * Runs one of three deferred actions chosen by kind. Kind 0 hands a callback and an sh_2 state to
 * oh_2.a. Kind 1 adds a provider's value to a LazyValueSet, or queues the provider while the set's
 * values list does not exist yet. Any other kind restarts an IndexingScheduler's repeating timer
 * for a given task, replacing any timer already running.
 */
package app.helpers;

import com.inmobi.media.oh_2;
import com.inmobi.media.sh_2;

import components.LazyValueSet;

import functions.ComposeCallback1;

import indexing.IndexingScheduler;

import java.util.Timer;

import providers.ValueProvider;

import safety.CrashShield;

public final class TimerTaskRunnable implements Runnable
{
    public final Object argument;
    public final Object target;
    public final int kind;

    public TimerTaskRunnable(int kind, Object obj, Object argument)
    {
        super();
        this.kind = kind;
        this.target = obj;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0:
                oh_2.a((ComposeCallback1)this.target, (sh_2)this.argument);
                return;
            case 1:
                LazyValueSet lazyValueSet = (LazyValueSet)this.target;
                ValueProvider provider = (ValueProvider)this.argument;
                // Holding the set's lock keeps the null check and the add or queue together,
                // relative to other code that locks the same set.
                synchronized (lazyValueSet)
                {
                    if (lazyValueSet.values == null)
                    {
                        // The provider is queued rather than called, so its get runs only once
                        // values exists and the queue is drained elsewhere.
                        lazyValueSet.pendingProviders.add(provider);
                    } else
                    {
                        lazyValueSet.values.add(provider.get());
                    }

                }
                return;
            default:
                IndexingScheduler scheduler = (IndexingScheduler)this.target;
                IndexingScheduler.IndexingTask task = (IndexingScheduler.IndexingTask)this.argument;
                // Skips scheduling entirely while CrashShield reports this class as crashing.
                if (CrashShield.isCrashing(IndexingScheduler.class))
                {return;
                }
                try
                {
                    try
                    {
                        Timer timer = scheduler.timer;
                        if (timer != null)
                        {
                            timer.cancel();
                        }
                        scheduler.pendingTask = null;
                        // A cancelled Timer cannot schedule again, so each restart builds a new
                        // one.
                        timer = new Timer();
                        // The first run is immediate and later runs follow every 1000 ms at fixed
                        // rate; if one run is delayed by 3 s, the missed runs follow in quick
                        // succession. A task that is already scheduled or cancelled makes this
                        // throw IllegalStateException, which is logged below.
                        timer.scheduleAtFixedRate(task, 0L, 1000L);
                        // The new timer is stored only after scheduling succeeds.
                        scheduler.timer = timer;
                    } catch (Exception e)

                    {
                        android.util.Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", e);
                    }
                } catch (Throwable throwable)
                {
                    // Throwables beyond Exception are handed to CrashShield instead of propagating.
                    CrashShield.handleThrowable(IndexingScheduler.class, throwable);
                }
        }
    }
}
