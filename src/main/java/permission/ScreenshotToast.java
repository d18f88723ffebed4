package permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionRequester;
import common.Logger2;

/**
 * The video player's permission helper for saving screenshots (storage access up to Android 10).
 * It is made while the screen is created, as the activity result API asks; the title names what
 * the permission is asked for.
 */
public final class ScreenshotToast extends PermissionRequester {
    public static final Logger2 LOG = new Logger2("ScreenshotToast");
    public final int titleRes;
    public boolean shown;

    public ScreenshotToast(Context context, int titleRes) {
        super((FragmentActivity) context);
        this.titleRes = titleRes;
    }

    /** Marks the helper ready for requests of the screen it belongs to. */
    public void show() {
        shown = true;
        LOG.debug("permission helper ready for " + activity.getString(titleRes));
    }
}
