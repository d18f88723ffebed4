package com.applovin.impl.adview;

import com.drasavik.main.ui.activity.LandingActivity;
import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class u_2 implements Runnable {
    public final Object target;
    public final int kind;

    public u_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // BackgroundAudioFloatingManager.attachFloating: once the bar is laid out, a docked
                // tab is placed against its side again with its real size.
                BackgroundAudioInAppFloatingRootLayout layout = (BackgroundAudioInAppFloatingRootLayout) target;
                if (layout.dockSide != 0) {
                    layout.snapToDockSide(layout.dockSide);
                }
                return;
            }
            case 4:
                // LandingActivity.nextAction: the rest of the 2 s minimum has passed.
                ((LandingActivity) target).startMainActivity();
                return;
            default:
                throw new IllegalArgumentException("u_2 case " + kind);
        }
    }
}
