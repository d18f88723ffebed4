// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks handed to it one after another on its executor. */
public final class SequentialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private boolean running;

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(task);
        if (!running) {
            runNext();
        }
    }

    /** Starts the next task; the one running calls this when it ends. */
    public synchronized void runNext() {
        Runnable next = tasks.poll();
        running = next != null;
        if (next != null) {
            executor.execute(() -> {
                try {
                    next.run();
                } finally {
                    runNext();
                }
            });
        }
    }
}
