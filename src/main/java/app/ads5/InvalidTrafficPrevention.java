/*
 * Plain mutable holder of a reason string and a count, plus a shared logger.
 */
package app.ads5;

import common.Logger2;

public final class InvalidTrafficPrevention {
    public static final Logger2 logger = new Logger2("InvalidTrafficPrevention");

    public String reason;
    public int count;
}
