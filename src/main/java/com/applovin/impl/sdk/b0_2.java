package com.applovin.impl.sdk;

import android.app.Activity;
import android.widget.Toast;

/**
 * Merged runnable (R8): kind 3 tells the debug screen that the in-app review flow finished.
 */
public final class b0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                Toast.makeText((Activity) target, "In-app review flow finished", Toast.LENGTH_SHORT).show();
        }
    }
}
