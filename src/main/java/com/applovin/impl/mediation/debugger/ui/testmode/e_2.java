package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Activity;
import android.view.View;

import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

/**
 * R8 merged click listener (target, kind). Kind 3: the web browser guide's close button ends the
 * guide with RESULT_OK, as back does. (Kind 1, the reverb popup's large room, is the player's.)
 */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                // The reverb popup's large-room row.
                ((app.player.ui.ReverbSelectorPopup) target).applyReverb(audio.ReverbPreset.LARGE_ROOM);
                break;
            case 3: {
                WebBrowserNavigationActivity activity = (WebBrowserNavigationActivity) target;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
