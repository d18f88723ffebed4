package app.permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * A screen's runtime-permission helper (its launchHelper). It must be created before the screen
 * starts, as the activity result API asks. requestPermissions asks for those not yet granted and
 * tells the callback whether all of them are granted in the end.
 */
public class PermissionRequester {

    public interface Callback {
        void onResult(boolean isAllGranted);
    }

    public final FragmentActivity activity;
    public final ActivityResultLauncher<String[]> launcher;
    public Callback pendingCallback;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionsResult);
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The two flags are the callers' display wishes (a guide before asking, a hint after a
     * refusal); they do not change the request itself.
     */
    public void requestPermissions(String[] permissions, Callback callback, boolean showGuide, boolean showDeniedHint) {
        if (hasPermissions(permissions)) {
            callback.onResult(true);
            return;
        }
        pendingCallback = callback;
        launcher.launch(permissions);
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        Callback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        boolean allGranted = !result.isEmpty();
        for (Boolean granted : result.values()) {
            allGranted &= Boolean.TRUE.equals(granted);
        }
        callback.onResult(allGranted);
    }
}
