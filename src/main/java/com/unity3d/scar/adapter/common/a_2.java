package com.unity3d.scar.adapter.common;

import app.signals.BaseSignalCollector;

/**
 * Dispatch group (R8) of one signal collection: a counts the signals still pending, and b runs
 * once the last one is in.
 */
public final class a_2 {
    public int a;
    public BaseSignalCollector.SignalsNotifier b;
}
