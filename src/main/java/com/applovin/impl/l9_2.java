package com.applovin.impl;

import app.player.ui2.EqualizerSheetView;
import common.AppContextHolder;

/**
 * R8 merged runnable (target, kind): kind 4 saves the equalizer state the sheet opened with and
 * shows its band levels on the sheet's bars.
 */
public final class l9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                EqualizerSheetView sheet = (EqualizerSheetView) target;
                if (sheet.equalizerController != null) {
                    sheet.equalizerController.saveState();
                    AppContextHolder.post(sheet::syncBandsFromEqualizer);
                }
                break;
            }
        }
    }
}
