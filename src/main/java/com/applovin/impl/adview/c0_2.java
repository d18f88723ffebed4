package com.applovin.impl.adview;

import common.Logger2;

/** R8's outlined log helper used by the app's code: appends the value and logs at debug level. */
public final class c0_2 {
    private c0_2() {
    }

    public static void b(StringBuilder message, Object value, Logger2 logger) {
        message.append(value);
        logger.debug(message.toString());
    }
}
