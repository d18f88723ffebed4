package io.bidmachine;

import com.drasavik.main.ui.activity.MainActivity;

/**
 * R8 merged lambda: a case number and two captured values. Case 2: HomeFragment.openUrlWhenResumed
 * opens the url in MainActivity's browser tab.
 */
public final class a2_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a2_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((MainActivity) first).openBrowserWithUrl((String) second);
                return;
            default:
                throw new IllegalArgumentException("a2_2 case " + kind);
        }
    }
}
