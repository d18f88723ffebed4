package logging;

import printer.LogPrinter;

/** Writes a line to the printer when its level reaches the settings' level. */
public final class LogWriter {
    public LogSettings settings;
    public LogPrinter printer;

    public void println(int level, String tag, String message) {
        LogSettings s = settings;
        LogPrinter p = printer;
        if (p == null || (s != null && level < s.logLevel)) {
            return;
        }
        p.println(level, tag != null ? tag : (s != null ? s.tag : "LogFacade"), message);
    }
}
