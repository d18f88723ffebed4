package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;
import app.settings2.AppPrefs;

import com.drasavik.main.ui.activity.VaultActivity;

/**
 * Result of the passcode screen that guards the vault tile (or sets the PIN from the Home tip): an
 * OK result keeps the vault locked by that PIN and opens it, asking its result as request 1.
 */
public final class DownloadResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public DownloadResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && fragment.getActivity() != null) {
            AppPrefs.setVaultLockEnabled(fragment.getActivity(), true);
            // Home's list is read again, so a PIN set from its tip takes the tip away.
            fragment.refreshState();
            fragment.getActivity().startActivityForResult(new Intent(fragment.getActivity(), VaultActivity.class), 1);
        }
    }
}
