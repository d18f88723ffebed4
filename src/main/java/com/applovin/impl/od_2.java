package com.applovin.impl;

import java.util.ArrayList;
import java.util.HashMap;

import app.download3.DownloadEngine;
import app.videotask.VideoDownloadTask;

/**
 * R8 merged lambda: a case number, a target and an argument. Case 1: a task added to the m3u8
 * manager is started there.
 */
public final class od_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public od_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((DownloadEngine) target).start((VideoDownloadTask) argument, new HashMap<>(), new ArrayList<>());
                return;
            default:
                throw new IllegalArgumentException("od_2 case " + kind);
        }
    }
}
