/*
 * Button handler for the auto-fill account dialog. Any button press, since which is ignored,
 * requests GET_ACCOUNTS through PermissionHelper for the dialog's host activity, with request code
 * 2.
 */
package app.listeners;

import android.content.DialogInterface;

import com.drasavik.main.ui.activity.SetEmailActivity;

import app.permission.PermissionHelper;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final SetEmailActivity.AutoFillAccountDialog fragment;

    public PermissionRequestClickListener(SetEmailActivity.AutoFillAccountDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] permissions = new String[]{"android.permission.GET_ACCOUNTS"};
        PermissionHelper.requestPermissions(this.fragment.getActivity(), permissions, 2);
    }
}
