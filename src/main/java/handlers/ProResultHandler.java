package handlers;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;

/** Result of the upgrade screen: the home page refreshes, so the pro button follows the licence. */
public final class ProResultHandler implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public ProResultHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        fragment.refreshState();
    }
}
