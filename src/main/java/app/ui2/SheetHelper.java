package app.ui2;

import android.view.View;

/**
 * A panel shown over the player for a while (a tip or bottom sheet); app.video.DismissRunnable
 * kind 2 hides it when posted with the panel's helper.
 */
public final class SheetHelper {
    public final View sheet;

    public SheetHelper(View sheet) {
        this.sheet = sheet;
    }

    /** Hides the panel; a null helper or panel is ignored. */
    public static void hide(SheetHelper helper) {
        if (helper == null || helper.sheet == null) {
            return;
        }
        helper.sheet.clearAnimation();
        helper.sheet.setVisibility(View.GONE);
    }
}
