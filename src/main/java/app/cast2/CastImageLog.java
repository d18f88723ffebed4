/*
 * Holds one shared static logger that ImageLoadCallback uses for its status lines.
 */
package app.cast2;

import common.Logger2;

public final class CastImageLog {

    public static final Logger2 LOG = new Logger2("GoogleCastImageController");

}
