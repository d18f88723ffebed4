/*
 * Handles an activity result on SetSecurityActivity. On RESULT_OK with data, it passes the
 * authAccount extra to fillEmailInput; cancelled results or results without data leave the field
 * unchanged.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.SetSecurityActivity;

import common.Logger2;

public final class SetSecurityResultCallback implements ActivityResultCallback {
    public final SetSecurityActivity activity;

    public SetSecurityResultCallback(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object resultObj) {
        ActivityResult result = (ActivityResult) resultObj;
        Logger2 l = SetSecurityActivity.LOG;
        SetSecurityActivity a = this.activity;

        int resultCode = result.getResultCode();

        // -1 is Activity.RESULT_OK; any other code, including cancel (0), is ignored.
        if (resultCode == -1) {
            Intent data = result.getData();
            if (data != null) {
                a.fillEmailInput(data.getStringExtra("authAccount"));
            }
        }
    }
}
