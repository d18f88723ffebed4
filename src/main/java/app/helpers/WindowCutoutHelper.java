/*
 * Sets the given layout params to always draw into display cutout areas; the change takes effect
 * only once the params are applied to a window.
 */
package app.helpers;

import android.view.WindowManager;

public final class WindowCutoutHelper
{
    public static void setCutoutModeAlways(WindowManager.LayoutParams attributes)
    {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
