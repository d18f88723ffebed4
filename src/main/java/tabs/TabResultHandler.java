package tabs;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;

/**
 * Result of the browser history opened from the home page: Home reads its recently viewed pages
 * anew (some may have been deleted there), and an OK result's "url" opens in the browser tab.
 */
public final class TabResultHandler implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public TabResultHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        fragment.presenterHolder.getPresenter().refreshHome();
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String url = result.getData().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            fragment.openUrlWhenResumed(url);
        }
    }
}
