/*
 * Builds two fixed-size thread pools once, when the class loads, and exposes each under many alias
 * fields, so code using any alias shares the same threads and queue. Both pools use daemon threads
 * numbered per pool and an unbounded queue. Idle threads exit after thirty seconds.
 */
package common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared executors. Every pool name is the one shared pool; the serial names are one
 * single-thread executor, so their tasks run one after another in order.
 */
public final class ExecutorHolder {
    /**
     * Sized to the CPU count but at least two, e.g. 8 threads on an eight-core device and 2 on a
     * single-core one; with an unbounded queue, extra tasks wait instead of being rejected.
     */
    public static final ThreadPoolExecutor executor = newPool("app-pool", Math.max(2, Runtime.getRuntime().availableProcessors()));
    public static final ThreadPoolExecutor POOL = executor;
    public static final ThreadPoolExecutor EXECUTOR = executor;
    public static final ThreadPoolExecutor primary = executor;
    public static final ThreadPoolExecutor background = executor;
    public static final ThreadPoolExecutor worker = executor;
    public static final ThreadPoolExecutor WORKER = executor;
    public static final ThreadPoolExecutor workerExecutor = executor;
    public static final ThreadPoolExecutor taskExecutor = executor;
    public static final ThreadPoolExecutor reportExecutor = executor;
    public static final ThreadPoolExecutor io = executor;
    public static final ThreadPoolExecutor IO = executor;
    public static final ThreadPoolExecutor ioExecutor = executor;
    public static final ThreadPoolExecutor disk = executor;

    public static final ThreadPoolExecutor singleExecutor = newPool("app-serial", 1);
    public static final ThreadPoolExecutor SERIAL = singleExecutor;
    public static final ThreadPoolExecutor secondary = singleExecutor;

    private ExecutorHolder() {
    }

    private static ThreadPoolExecutor newPool(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        // The counter is per pool, so threads are named app-pool-1, app-pool-2 and so on; daemon
        // threads don't keep the process's JVM alive on their own.
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Lets even core threads die after 30 idle seconds; new ones are started when work
        // arrives.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
