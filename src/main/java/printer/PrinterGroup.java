package printer;

/** Hands each line to every printer of the group, in order. */
public final class PrinterGroup implements LogPrinter {
    public LogPrinter[] printers = new LogPrinter[0];

    @Override
    public void println(int level, String tag, String message) {
        for (LogPrinter printer : printers) {
            printer.println(level, tag, message);
        }
    }
}
