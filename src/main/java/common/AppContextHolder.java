package common;

import android.os.Handler;
import android.os.Looper;

import core.DownloadConfig;

/**
 * Holds the application (set by {@link DownloadConfig} when it is attached) and hands work to the
 * main thread or to the shared pool. All fields name the same application.
 */
public final class AppContextHolder {
    public static volatile DownloadConfig context;
    public static volatile DownloadConfig appContext;
    public static volatile DownloadConfig config;
    public static volatile DownloadConfig CONFIG;
    public static volatile DownloadConfig downloadConfig;
    public static volatile DownloadConfig app;
    public static volatile DownloadConfig application;

    private static volatile Handler mainHandler;

    private AppContextHolder() {
    }

    public static void setApplication(DownloadConfig application) {
        context = application;
        appContext = application;
        config = application;
        CONFIG = application;
        downloadConfig = application;
        app = application;
        AppContextHolder.application = application;
    }

    private static Handler handler() {
        Handler h = mainHandler;
        if (h == null) {
            synchronized (AppContextHolder.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                h = mainHandler;
            }
        }
        return h;
    }

    /** Queues the runnable on the main thread. */
    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public static void dispatch(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }

    /** Runs the runnable now when called on the main thread, else queues it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler().post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /** Runs the runnable on the shared background pool. */
    public static void runAsync(Runnable runnable) {
        ExecutorHolder.executor.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        ExecutorHolder.executor.execute(runnable);
    }
}
