package com.unity3d.services.core.webview;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialog.BatteryPermissionDialogFragment;
import power.BatteryOptimizationHelper;

/**
 * Merged result callback (R8): the battery prompt hears back from the system's battery setting;
 * once the app is no longer optimized the prompt closes.
 */
public final class b_2 implements ActivityResultCallback<ActivityResult> {
    public final Object target;

    public b_2(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        BatteryPermissionDialogFragment fragment = (BatteryPermissionDialogFragment) target;
        if (fragment.getContext() != null
                && BatteryOptimizationHelper.isIgnoringBatteryOptimizations(fragment.requireContext())) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
