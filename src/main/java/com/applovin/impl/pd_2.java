package com.applovin.impl;

import common.Logger2;

/**
 * Outlined logging (R8): a message and a flag in one debug line.
 */
public final class pd_2 {
    private pd_2() {
    }

    public static void c(String message, boolean value, Logger2 logger) {
        logger.debug(message + value);
    }
}
