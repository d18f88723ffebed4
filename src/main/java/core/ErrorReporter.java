package core;

import common.Logger2;

/**
 * Reports handled exceptions: each is logged, and handed to the crash reporter's handler once one
 * is installed (handler: a Consumer of Throwable, set once at start).
 */
public final class ErrorReporter {
    public static final Logger2 LOG = new Logger2("ErrorReporter");
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    public volatile Object handler;

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void report(Throwable throwable) {
        LOG.error("Reported exception", throwable);
        Object h = handler;
        if (h instanceof java.util.function.Consumer) {
            ((java.util.function.Consumer<Throwable>) h).accept(throwable);
        }
    }
}
