package resultcallback;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.MainActivity;

import app.settings2.AppPrefs;

/**
 * Result of the download guide (kind 1: the navigation screen opened from MainActivity): it ends
 * with OK (its "Try now", close or back), and the page it refers to, the one MainActivity stores as
 * "navigation_download_video_referrer_url", opens in the browser tab.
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
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        String url = AppPrefs.PREFS.getString(activity, "navigation_download_video_referrer_url", null);
        if (!TextUtils.isEmpty(url)) {
            activity.openBrowserWithUrl(url);
        }
    }
}
