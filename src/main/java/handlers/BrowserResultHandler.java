package handlers;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;

/** Result of the home search box's url screen: Home is read again; an OK result's "url" (a typed address or a search url) opens in the browser tab. */
public final class BrowserResultHandler implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public BrowserResultHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        fragment.refreshState();
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        String url = result.getData().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            fragment.openUrlWhenResumed(url);
        }
    }
}
