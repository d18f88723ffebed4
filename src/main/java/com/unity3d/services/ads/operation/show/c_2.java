package com.unity3d.services.ads.operation.show;

import androidx.fragment.app.Fragment;

import app.browser.WebBrowserFragment;

import com.drasavik.main.ui.activity.MainActivity;

/**
 * R8 merged lambda: a case number and two captured values. Case 2: MainActivity.openBrowserWithUrl,
 * after the switch to the browser tab: the url loads in the browser's current tab (a new one when
 * there is none).
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public c_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                MainActivity activity = (MainActivity) first;
                Fragment fragment = activity.getCurrentFragment();
                if (fragment instanceof WebBrowserFragment && fragment.isAdded()) {
                    ((WebBrowserFragment) fragment).navigate(0, (String) second);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("c_2 case " + kind);
        }
    }
}
