/*
 * Sets a window's display cutout mode to 0, the platform's default mode constant.
 */
package app.helpers;

import android.view.WindowManager;

public final class CutoutModeHelper {
    public static void applyDefaultCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 0;
    }
}
