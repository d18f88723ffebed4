package logging;

import printer.LogPrinter;

/** The app's log pipeline once set up at start (console and log file); until then unset. */
public final class LogFacade {
    public static volatile boolean initialized;
    public static volatile LogSettings settings;
    public static volatile LogPrinter printer;
    public static volatile LogWriter logger;

    private LogFacade() {
    }
}
