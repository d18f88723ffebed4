/*
 * Turns a pattern with {...} placeholders into a log line by running each filler in list order,
 * each replacing its own placeholder with text from the record. The fillers for date, level, tag
 * and message are nested subclasses that share one fill signature.
 */
package format;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formats a log record by a pattern such as "{d} {l}/{t}: {m}": each parameter is replaced by its
 * filler's text (date, level, tag, message).
 */
public final class PatternFormatter {
    /**
     * Matches one {...} parameter and captures the text inside it, which cannot itself contain a
     * brace.
     */
    public static final Pattern PARAMETER_PATTERN = Pattern.compile("\\{([^{}]*)\\}");
    public static final String DEFAULT_PATTERN = "{d} {l}/{t}: {m}";

    public String pattern = DEFAULT_PATTERN;
    /**
     * A raw list whose elements format casts to ParameterFiller, so an element of any other type
     * throws ClassCastException there. With no fillers the pattern comes back unchanged.
     */
    public List fillers = new ArrayList<>();

    public String format(long timeMillis, int level, String tag, String message) {
        String out = pattern;
        for (Object o : fillers) {
            ParameterFiller filler = (ParameterFiller) o;
            // String.replace swaps every occurrence literally, and later fillers also search the
            // text that earlier ones put in. For example, with fillers for {l} (short), {t} and
            // {m}, level INFO, tag Net and message ok, {d} {l}/{t}: {m} becomes {d} I/Net: ok.
            out = out.replace(filler.wrappedParameter, filler.fill(timeMillis, level, tag, message));
        }
        return out;
    }

    /** Replaces one "{...}" parameter of the pattern. */
    public abstract static class ParameterFiller {
        public final String wrappedParameter;

        protected ParameterFiller(String wrappedParameter) {
            this.wrappedParameter = wrappedParameter;
        }

        public abstract String fill(long timeMillis, int level, String tag, String message);
    }

    public static final class DateFiller extends ParameterFiller {
        private final ThreadLocal<SimpleDateFormat> format;

        public DateFiller(String wrappedParameter, final String datePattern) {
            super(wrappedParameter);
            // SimpleDateFormat is not thread-safe, so each thread gets its own instance. Locale.US
            // keeps the date text the same whatever the device locale.
            this.format = ThreadLocal.withInitial(() -> new SimpleDateFormat(datePattern, Locale.US));
        }

        @Override
        public String fill(long timeMillis, int level, String tag, String message) {
            return format.get().format(new Date(timeMillis));
        }
    }

    public static final class LevelFiller extends ParameterFiller {
        private final boolean longName;

        public LevelFiller(String wrappedParameter, boolean longName) {
            super(wrappedParameter);
            this.longName = longName;
        }

        @Override
        public String fill(long timeMillis, int level, String tag, String message) {
            String name;
            switch (level) {
                case Log.VERBOSE: name = "VERBOSE"; break;
                case Log.DEBUG: name = "DEBUG"; break;
                case Log.INFO: name = "INFO"; break;
                case Log.WARN: name = "WARN"; break;
                case Log.ERROR: name = "ERROR"; break;
                case Log.ASSERT: name = "ASSERT"; break;
                // An unknown level such as 9 gives LEVEL9, whose short form is L.
                default: name = "LEVEL" + level; break;
            }
            // The short form is the first letter, such as W for WARN and A for ASSERT.
            return longName ? name : name.substring(0, 1);
        }
    }

    public static final class TagFiller extends ParameterFiller {
        public TagFiller(String wrappedParameter) {
            super(wrappedParameter);
        }

        @Override
        public String fill(long timeMillis, int level, String tag, String message) {
            return tag;
        }
    }

    public static final class MessageFiller extends ParameterFiller {
        public MessageFiller(String wrappedParameter) {
            super(wrappedParameter);
        }

        @Override
        public String fill(long timeMillis, int level, String tag, String message) {
            return message;
        }
    }
}
