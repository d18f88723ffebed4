package resultcallback;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.MainActivity;

/**
 * Result of a screen that picks a url (kind 1: the navigation screen opened from MainActivity):
 * an OK result's "url" opens in the browser tab.
 */
public final class OpenUrlResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public final int kind;

    public OpenUrlResultCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String url = result.getData().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            activity.openBrowserWithUrl(url);
        }
    }
}
