package printer;

import android.util.Log;

/** Prints log lines to android.util.Log. */
public final class ConsolePrinter implements LogPrinter {
    @Override
    public void println(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
