package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;

import com.drasavik.main.ui.activity.VaultActivity;

/** Result of the passcode screen that guards the vault tile: an OK result opens the vault, asking its result as request 1. */
public final class DownloadResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public DownloadResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && fragment.getActivity() != null) {
            fragment.getActivity().startActivityForResult(new Intent(fragment.getActivity(), VaultActivity.class), 1);
        }
    }
}
