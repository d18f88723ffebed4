/*
 * Resolves a pending task once a scheduled send reports back: a failure is passed to the task as
 * its exception, and success sets the stored session report as the result. When waitForSend is
 * set, it first starts a one-off thread that forces a high-priority upload and blocks the calling
 * thread until that thread counts down a latch or the wait times out.
 */
package app.background;

import transport.ScheduleCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import crashreports.ReportUtils;
import crashreports.SessionReport;

public final class DelayedTaskCompleter implements ScheduleCallback {

    public final ReportSendQueue reportQueue;

    public final TaskCompletionSource taskSource;
    public final boolean waitForSend;
    public final SessionReport result;

    public DelayedTaskCompleter(ReportSendQueue reportQueue, TaskCompletionSource taskCompletionSource, boolean waitForSend, SessionReport result) {
        this.reportQueue = reportQueue;
        this.taskSource = taskCompletionSource;
        this.waitForSend = waitForSend;
        this.result = result;
    }

    @Override
    public final void onComplete(Exception exc) {
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // A send failure fails the task, and no forced upload is started.
        if (exc != null) {
            // trySetException and trySetResult do nothing if the task is already complete, so a
            // second callback cannot override the first outcome.
            taskCompletionSource.trySetException(exc);
        } else {
            if (this.waitForSend) {
                CountDownLatch latch = new CountDownLatch(1);
                // Type 0 of TaskDispatchRunnable forces a send of the queue and always counts down
                // this latch when it finishes, so the wait ends early on success.
                new Thread(new TaskDispatchRunnable(0, this.reportQueue, latch)).start();
                ExecutorService executor = ReportUtils.EXECUTOR;
                // Wait up to two seconds for the forced send, restoring the interrupt status afterwards.
                boolean interrupted = false;
                try {
                    long remainingNanos = TimeUnit.SECONDS.toNanos(2L);
                    long end = System.nanoTime() + remainingNanos;
                    while (true) {
                        try {
                            // A timeout just returns false and the loop still breaks, so the
                            // result is set either way; only an interrupt recomputes the time left
                            // and retries.
                            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException e) {
                            remainingNanos = end - System.nanoTime();
                            interrupted = true;
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Runs after the optional wait, so callers see the result only once the forced send
            // finished or the wait ran out.
            taskCompletionSource.trySetResult(this.result);
        }
    }
}
