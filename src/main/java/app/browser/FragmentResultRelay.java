/*
 * Fragment-result listener that finishes DownloadFromAppFragment with a stored URL, but only for
 * results whose key equals the request key it was built with.
 */
package app.browser;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import common.Logger2;

/**
 * Fragment result 转发到 DownloadFromAppFragment
 */
public final class FragmentResultRelay implements o0_2 {
    public final DownloadFromAppFragment fragment;
    public final String requestKey;
    public final String url;

    public FragmentResultRelay(DownloadFromAppFragment fragment, String requestKey, String url) {
        this.fragment = fragment;
        this.requestKey = requestKey;
        this.url = url;
    }

    @Override
    public void e(Bundle result, String key) {
        Logger2 logger = DownloadFromAppFragment.LOG;
        // Other keys are ignored; requestKey must be non-null, or this call throws.
        if (requestKey.equals(key)) {
            fragment.finishWithUrl(url);
        }
    }
}
