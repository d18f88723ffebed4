/*
 * Wraps one object b. get() passes it as an AdResponse to AdResponseAdProcessCallback.e, and
 * onActivityResult handles a result returned to the album list fragment by passing an "open_url"
 * extra on to the hosting activity.
 */
package io.bidmachine;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import app.downloaded.list.DownloadedAlbumListFragment;
import t40.b_2;

public final class o_2 implements b_2, ActivityResultCallback {

    public final Object b;

    public o_2(Object target) {
        this.b = target;
    }

    @Override
    public Object get() {
        return AdResponseAdProcessCallback.e((AdResponse) b);
    }


    @Override
    public void onActivityResult(Object obj) {
        DownloadedAlbumListFragment downloadedAlbumListFragment = (DownloadedAlbumListFragment) b;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is RESULT_OK, so canceled or other results are ignored.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();

            Activity activity = downloadedAlbumListFragment.getActivity();

            // In the main activity the URL opens in the browser. A missing intent or extra does
            // nothing.
            if (intent != null && (activity instanceof MainActivity)) {
                String stringExtra = intent.getStringExtra("open_url");
                if (stringExtra != null) {
                    ((MainActivity) activity).openBrowserWithUrl(stringExtra);
                    return;
                }
            } else if (intent != null && (activity instanceof VaultActivity)) {
                String stringExtra2 = intent.getStringExtra("open_url");
                if (stringExtra2 != null) {
                    // In the vault activity the URL is relayed as its own OK result under the same
                    // key, and the vault then closes.
                    Intent intent2 = new Intent();
                    intent2.putExtra("open_url", stringExtra2);
                    activity.setResult(-1, intent2);
                    activity.finish();
                }
            }
        }
    }
}
