package logging;

/** The log pipeline's settings: the lowest level written and the tag. */
public final class LogSettings {
    public final int logLevel;
    public final String tag;

    public LogSettings(Builder builder) {
        this.logLevel = builder.logLevel;
        this.tag = builder.tag;
    }

    public static final class Builder {
        public int logLevel = android.util.Log.VERBOSE;
        public String tag = "LogFacade";

        public LogSettings build() {
            return new LogSettings(this);
        }
    }
}
