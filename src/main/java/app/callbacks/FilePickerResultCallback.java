package app.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;

/** Result of the download-from-apps screen opened from the home page: an OK result's "url" opens in the browser tab. */
public final class FilePickerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public FilePickerResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String url = result.getData().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            fragment.openUrlWhenResumed(url);
        }
    }
}
