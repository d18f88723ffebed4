/*
 * Checks the version code typed into the update dialog when its positive button is pressed. Empty
 * or non-integer text shakes the field and leaves the dialog open. A valid integer is saved as
 * "FreshInstallVersionCode", then the host MiscInfoActivity reloads its info items and the dialog
 * is dismissed. DialogShowListener attaches this listener.
 */
package dialogs2;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.drasavik.common.ui.MiscInfoActivity;

import app.settings2.AppPrefs;

import logging.LogUtil;

import pdownloader.social.media.saver.video.downloader.R;

import prefs.PreferenceStore;

public final class VersionCodeClickListener implements View.OnClickListener {
    public final MiscInfoActivity.UpdateVersionCodeDialogFragment fragment;
    public final MaterialEditText editText;
    public final AlertDialog dialog;

    public VersionCodeClickListener(AlertDialog alertDialog, MaterialEditText materialEditText, MiscInfoActivity.UpdateVersionCodeDialogFragment updateVersionCodeDialogFragment) {
        this.fragment = updateVersionCodeDialogFragment;
        this.editText = materialEditText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        MaterialEditText materialEditText = this.editText;
        String obj = materialEditText.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(obj);
        MiscInfoActivity.UpdateVersionCodeDialogFragment updateVersionCodeDialogFragment = this.fragment;
        // Empty text is rejected before parsing, so it never reaches Integer.parseInt.
        if (isEmpty) {
            materialEditText.startAnimation(AnimationUtils.loadAnimation(updateVersionCodeDialogFragment.getActivity(), R.anim.th_shake));
            return;
        }
        LogUtil.logValue("version code: ", obj, MiscInfoActivity.LOGGER);
        try {
            // parseInt accepts an optional sign and decimal digits within int range. For example,
            // "123" stores 123, while "12a" or "3000000000" throws and shakes the field instead.
            int parseInt = Integer.parseInt(obj);
            FragmentActivity activity = updateVersionCodeDialogFragment.getActivity();
            PreferenceStore preferenceStore = AppPrefs.PREFS;
            preferenceStore.putInt(activity, parseInt, "FreshInstallVersionCode");
            ((MiscInfoActivity) updateVersionCodeDialogFragment.getActivity()).loadInfoItems();
            // Dismissal comes only after the value is saved and the list is reloaded. Every
            // rejected input keeps the dialog open for another try.
            alertDialog.dismiss();
        } catch (NumberFormatException e) {
            materialEditText.startAnimation(AnimationUtils.loadAnimation(updateVersionCodeDialogFragment.getActivity(), R.anim.th_shake));
        }
    }
}
