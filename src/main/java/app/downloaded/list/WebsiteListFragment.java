package app.downloaded.list;

import androidx.fragment.app.Fragment;

/**
 * The website list page of the downloaded tab. The app builds no such page; only the callback
 * type of its "open website" result is named (curve.FragmentEventHandler forwards that result to
 * the tab as a browser request).
 */
public final class WebsiteListFragment {
    private WebsiteListFragment() {
    }

    /** Hears an "open website" result for the page's fragment. */
    public static final class OpenWebsiteCallback {
        public final Fragment fragment;

        public OpenWebsiteCallback(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
