package printer;

/** A destination of formatted log lines. */
public interface LogPrinter {
    void println(int level, String tag, String message);
}
