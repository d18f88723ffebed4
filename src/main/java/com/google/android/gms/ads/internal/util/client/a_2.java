package com.google.android.gms.ads.internal.util.client;

import common.Logger2;

/** R8 outlined callback that only logs: the result of a seek (a(boolean)). */
public final class a_2 {
    public static final Logger2 LOG = new Logger2("ResultLogger");

    public void a(boolean success) {
        LOG.debug("result: " + success);
    }
}
