package core;

import java.util.logging.Logger;

/** The java.util.logging logger of code written against it. */
public final class AppLog {
    public static final Logger LOG = Logger.getLogger("app");

    private AppLog() {
    }
}
