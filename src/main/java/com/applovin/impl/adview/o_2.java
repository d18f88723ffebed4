package com.applovin.impl.adview;

import app.ads.loader.DesktopModeTip;
import app.browser.WebBrowserFragment2;

/**
 * Merged lambda: case 4 shows the browser tab's Facebook desktop-mode tip if, a second after the
 * page started, it still applies.
 */
public final class o_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
            default: {
                DesktopModeTip tip = (DesktopModeTip) target;
                WebBrowserFragment2 fragment = tip.state.owner;
                if (fragment.isDetached() || !tip.shouldShowDesktopTip()) {
                    return;
                }
                new WebBrowserFragment2.FacebookDesktopAlertDialogFragment().dialogHelper.showDialog(fragment, "FacebookDesktopTipDialogTag");
            }
        }
    }
}
