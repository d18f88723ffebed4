/*
 * Handles taps on the recently-viewed websites section: an item opens its URL in the HomeFragment,
 * and "more" opens the browsing history screen. Both do nothing when the adapter passed in is
 * null.
 */
package app.home.viewholder;

import android.content.Intent;

import com.drasavik.main.ui.activity.WebBrowserHistoryActivity;

import app.browser.HomeFragment;
import app.browser.TabCallbackAdapter;
import app.home.MediaItem;
import app.recent.RecentlyAdapter;

public final class RecentlyViewCallback implements RecentlyAdapter.RecentItemClickListener {
    public final MediaItem holder;

    public RecentlyViewCallback(TabCallbackAdapter holder) {
        this.holder = holder;
    }


    @Override
    public void onRecentlyViewClick(RecentlyAdapter.RecentViewData data) {
        if (holder != null) {
            // The record's coverUrl field is used as the address to open.
            String url = data.coverUrl;
            HomeFragment homeFragment = ((TabCallbackAdapter) holder).tabFragment;
            homeFragment.logger.debug("onRecentlyViewWebsiteClick");
            // The URL is loaded only once the fragment is resumed, not straight away.
            homeFragment.openUrlWhenResumed(url);
        }
    }

    @Override
    public void onMoreClick() {
        if (holder != null) {
            HomeFragment homeFragment = ((TabCallbackAdapter) holder).tabFragment;
            homeFragment.logger.debug("onRecentlyWebsiteMoreClick");
            Intent intent = new Intent(homeFragment.getActivity(), WebBrowserHistoryActivity.class);
            // Launched through the fragment's tab launcher instead of startActivity, with no
            // launch options.
            homeFragment.tabLauncher.launch(intent, null);
        }
    }
}
