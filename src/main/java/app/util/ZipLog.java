/*
 * Holds one shared static logger tagged ZipUtils.
 */
package app.util;

import common.Logger2;

public final class ZipLog {

    public static final Logger2 LOG = new Logger2("ZipUtils");

}
