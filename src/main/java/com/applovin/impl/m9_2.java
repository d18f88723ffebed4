package com.applovin.impl;

import com.google.android.material.tabs.TabLayout;

import com.drasavik.main.ui.activity.MainActivity;

import tabs.TabActivityDelegate;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class m9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public m9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // MainActivity, download-complete notification: show the Downloaded tab.
                MainActivity activity = (MainActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                TabActivityDelegate delegate = activity.getTabActivityDelegate();
                TabLayout.Tab tab = delegate.tabLayout.getTabAt(delegate.tabAdapter.indexOf("Downloaded"));
                if (tab != null) {
                    tab.select();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("m9_2 case " + kind);
        }
    }
}
