/*
 * Handles a screen's result for DownloadFromAppFragment: a RESULT_OK result whose intent carries a
 * non-empty "url" extra starts detection for that link.
 */
package results;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.browser.DownloadFromAppFragment;

/** A screen's answer with a link ("url", RESULT_OK) starts its detection on the download-from-app screen. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final DownloadFromAppFragment fragment;

    public ActivityResultHandler(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A result that is not OK, or that has no intent, ends here with nothing started.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        String url = data.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // startDetect gets the link twice: first as returned by e, then unchanged.
            fragment.startDetect(com.bykv.vk.openvk.preload.geckox.c.j_2.e(url), url);
        }
    }
}
