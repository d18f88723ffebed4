package app.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.HomeFragment;

/**
 * R8 merged result callback: a target and a case number. Case 5: the bookmarks opened from the
 * home page; an OK result's "result_bookmark_url" opens in the browser tab.
 */
public final class IndexedResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public IndexedResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 5) {
            if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                return;
            }
            String url = result.getData().getStringExtra("result_bookmark_url");
            if (!TextUtils.isEmpty(url)) {
                ((HomeFragment) target).openUrlWhenResumed(url);
            }
        }
    }
}
