/*
 * Writes log messages to Android logcat under one fixed tag. Each public level method forwards to
 * log with its priority. log assembles the text through buildMessage and prints it, splitting long
 * text into pieces of at most MAX_LOG_LENGTH characters. A plain message takes precedence over a
 * supplier, and a throwable's stack trace is appended after a newline.
 */
package app.log;

import android.util.Log;

import com.applovin.impl.sdk.nativeAd.j_2;

import app.function.Supplier;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogcatLogger implements Logger2 {

    private static final String TAG = "BidMachineLog";
    /**
     * Upper bound on characters per Log.println call; longer messages are emitted as several
     * consecutive lines.
     */
    private static final int MAX_LOG_LENGTH = 1000;

    public LogcatLogger() {}

    /**
     * Builds "[obj] message" plus an optional stack trace; with every argument null the result is
     * an empty string.
     */
    public String buildMessage(Object obj, String message, Supplier<String> messageSupplier, Throwable throwable) {
        StringBuilder stringBuilder = new StringBuilder();
        if (obj != null) {
            stringBuilder.append("[").append(obj).append("] ");
        }

        if (message != null) {
            stringBuilder.append(message);
        } else if (messageSupplier != null) {
            stringBuilder.append(messageSupplier.get());
        }

        if (throwable != null) {
            // The newline separates the trace from preceding text but is left out when the trace
            // would be the whole message.
            if (stringBuilder.length() != 0) {
                stringBuilder.append("\n");
            }

            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringBuilder.append(stringWriter.toString());
        }

        return stringBuilder.toString();
    }

    public final void log(int priority, Object tag, String message, Supplier<String> messageSupplier, Throwable throwable) {
        String completeMessage = buildMessage(tag, message, messageSupplier, throwable);

        // split by MAX_LOG_LENGTH
        if (completeMessage.length() > MAX_LOG_LENGTH) {
            // Ceiling division: 2500 characters gives (2500 + 999) / 1000 = 3 chunks, covering
            // 0-999, 1000-1999 and 2000-2499.
            int chunkCount = (completeMessage.length() + MAX_LOG_LENGTH - 1) / MAX_LOG_LENGTH; // round up

            for (int i = 0, offset = 0; i < chunkCount; i++, offset += MAX_LOG_LENGTH) {
                // Math.min keeps the last substring end within the string, so the final chunk can
                // be shorter.
                Log.println(priority, TAG, completeMessage.substring(offset, Math.min(completeMessage.length(), offset + MAX_LOG_LENGTH)));
            }
        } else {
            Log.println(priority, TAG, completeMessage);
        }
    }

    @Override
    public final void debug(String message) {
        log(Log.DEBUG, null, message, null, null);
    }

    @Override
    public final void debug(Object obj, String message) {
        log(Log.DEBUG, obj, message, null, null);
    }

    @Override
    public final void debug(Supplier<String> supplier) {
        log(Log.DEBUG, null, null, supplier, null);
    }

    @Override
    public final void debug(Object obj, Supplier<String> supplier) {
        log(Log.DEBUG, obj, null, supplier, null);
    }

    @Override
    public final void warn(Object obj, Supplier<String> supplier) {
        log(Log.WARN, obj, null, supplier, null);
    }

    @Override
    public final void warn(String message) {
        log(Log.WARN, null, message, null, null);
    }

    @Override
    public final void warn(j_2 messageSupplier) {
        log(Log.WARN, null, null, messageSupplier, null);
    }

    @Override
    public final void warn(Throwable throwable) {
        log(Log.WARN, null, null, null, throwable);
    }

    @Override
    public final void warn(Object obj, Throwable throwable) {
        log(Log.WARN, obj, null, null, throwable);
    }

    @Override
    public final void warnContextNotAttached() {
        // Uses the fixed string "SessionManager" in the bracketed prefix instead of a caller
        // object.
        log(Log.WARN, "SessionManager", "Context not attached", null, null);
    }

    @Override
    public final void error(String message) {
        log(Log.ERROR, null, message, null, null);
    }

    @Override
    public final void error(Supplier<String> supplier) {
        log(Log.ERROR, null, null, supplier, null);
    }

    @Override
    public final void error(Object obj, Supplier<String> supplier) {
        log(Log.ERROR, obj, null, supplier, null);
    }
}
