package com.welvelix.common.runtimepermissionguide.ui;

import android.content.Intent;
import android.os.Bundle;

import com.welvelix.common.activity.ThinkActivity;

/**
 * Asks for the runtime permissions named by the "permissions" extra, then finishes with RESULT_OK
 * when all are granted (RESULT_CANCELED otherwise).
 */
public class RuntimePermissionRequestActivity extends ThinkActivity {
    public static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            launchHelper.requestPermissions(permissions, granted -> {
                setResult(granted ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra(EXTRA_PERMISSIONS, permissions));
                finish();
            }, false, false);
        }
    }
}
