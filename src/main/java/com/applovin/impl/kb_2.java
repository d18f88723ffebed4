package com.applovin.impl;

import com.drasavik.main.ui.activity.SettingActivity;

/**
 * Merged runnable (R8): kind 2 rebuilds the settings list of a SettingActivity.
 */
public final class kb_2 implements Runnable {
    public final Object target;
    public final int kind;

    public kb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((SettingActivity) target).refreshSettingItems();
        }
    }
}
