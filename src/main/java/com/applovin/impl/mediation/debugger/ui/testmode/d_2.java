package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: the previous button of the web cast screen; kind 4: the web browser guide's.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((CastWebVideoActivity) target).playPrevious();
                return;
            case 3:
                // The reverb popup's medium-room row.
                ((app.player.ui.ReverbSelectorPopup) target).applyReverb(audio.ReverbPreset.MEDIUM_ROOM);
                return;
            case 4: {
                // The web browser guide's previous button: one page back.
                com.drasavik.main.ui.activity.WebBrowserNavigationActivity activity =
                        (com.drasavik.main.ui.activity.WebBrowserNavigationActivity) target;
                if (activity.currentPage > 0) {
                    activity.currentPage--;
                    activity.viewPager.setCurrentItem(activity.currentPage);
                    activity.updateBackButtonVisibility();
                }
                return;
            }
            default:
        }
    }
}
