package com.google.android.gms.ads.internal.util.client;

import common.Logger2;

/** R8 outlined callback that only logs: the result of a seek (a(boolean)) or a failed task. */
public final class a_2 implements com.google.android.gms.tasks.OnFailureListener {
    public static final Logger2 LOG = new Logger2("ResultLogger");

    @Override
    public void onFailure(Exception e) {
        LOG.warn("task failed", e);
    }

    public void a(boolean success) {
        LOG.debug("result: " + success);
    }
}
