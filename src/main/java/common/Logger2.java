package common;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's logger. Writes through the log pipeline set up at start (logging.LogFacade: console
 * and log file), else straight to android.util.Log, under the app tag ({@link #tag}), each line
 * prefixed with the logger's own tag. A class's tag is the one given to {@link #registerTag}
 * (stored and used as given), else the class's simple name; it is looked up when a line is
 * written, so loggers made before the tags are registered still use them.
 */
public class Logger2 {
    public static final String TAG = "Logger2";
    public static final String defaultTag = TAG;
    /** The logger of code that names no class. */
    public static final Logger2 DEFAULT = new Logger2(TAG);

    /** App-wide tag under which every line goes to android.util.Log. */
    public static volatile String tag = "Logger";
    /** Lines are written only while enabled. */
    public static volatile boolean enabled = true;
    /** Lowest android.util.Log priority written (VERBOSE is 2); 1 writes everything. */
    public static volatile int level = Log.VERBOSE;

    private static final Map<Class<?>, String> TAGS = new ConcurrentHashMap<>();

    private final String fixedTag;
    private final Class<?> owner;

    public Logger2(String tag) {
        this.fixedTag = tag;
        this.owner = null;
    }

    protected Logger2(Class<?> owner) {
        this.fixedTag = null;
        this.owner = owner;
    }

    public static void registerTag(Class<?> cls, String tag) {
        TAGS.put(cls, tag);
    }

    public static String getRegisteredTag(Class<?> cls) {
        return TAGS.get(cls);
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static Logger2 create(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 forClass(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 fromClass(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 of(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 getLogger(Class<?> cls) {
        return new Logger2(cls);
    }

    public static Logger2 createLogger(Class<?> cls) {
        return new Logger2(cls);
    }

    public static String createTag(String tag) {
        return tag;
    }

    public static String buildTag(String tag) {
        return tag;
    }

    public static String forTag(String tag) {
        return tag;
    }

    /** Null check left by the compiler at a call site; a null is an error there. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Null check on a value, as checkNotNull. */
    public static void trace(Object value) {
        checkNotNull(value);
    }

    /** Null check on a value, as checkNotNull. */
    public static void verbose(Object value) {
        checkNotNull(value);
    }

    public String getTag() {
        if (fixedTag != null) {
            return fixedTag;
        }
        String registered = TAGS.get(owner);
        return registered != null ? registered : owner.getSimpleName();
    }

    public boolean isLoggable(int priority) {
        return enabled && priority >= level;
    }

    protected void write(int priority, String message, Throwable t) {
        if (!isLoggable(priority)) {
            return;
        }
        String line = "[" + getTag() + "] " + (message == null ? "" : message);
        if (t != null) {
            line = line + '\n' + Log.getStackTraceString(t);
        }
        logging.LogWriter facade = logging.LogFacade.logger;
        if (facade != null) {
            facade.println(priority, tag, line);
        } else {
            Log.println(priority, tag, line);
        }
    }

    public void verbose(String message) {
        write(Log.VERBOSE, message, null);
    }

    public void c(String message) {
        write(Log.VERBOSE, message, null);
    }

    public void debug(String message) {
        write(Log.DEBUG, message, null);
    }

    public void debug(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void d(String message) {
        write(Log.DEBUG, message, null);
    }

    public void d(String message, Throwable t) {
        write(Log.DEBUG, message, t);
    }

    public void log(String message) {
        write(Log.DEBUG, message, null);
    }

    public void info(String message) {
        write(Log.INFO, message, null);
    }

    public void info(String message, Throwable t) {
        write(Log.INFO, message, t);
    }

    public void i(String message) {
        write(Log.INFO, message, null);
    }

    public void warn(String message) {
        write(Log.WARN, message, null);
    }

    public void warn(String message, Throwable t) {
        write(Log.WARN, message, t);
    }

    public void w(String message) {
        write(Log.WARN, message, null);
    }

    public void w(String message, Throwable t) {
        write(Log.WARN, message, t);
    }

    public void error(String message) {
        write(Log.ERROR, message, null);
    }

    public void error(String message, Throwable t) {
        write(Log.ERROR, message, t);
    }

    public void error(Throwable t) {
        write(Log.ERROR, null, t);
    }

    public void e(String message, Throwable t) {
        write(Log.ERROR, message, t);
    }
}
