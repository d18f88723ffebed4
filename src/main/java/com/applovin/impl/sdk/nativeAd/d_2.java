package com.applovin.impl.sdk.nativeAd;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.o0_2;

import app.browser.DownloadFromAppFragment;

/**
 * R8 merged lambda with one captured target (b), one role per target: the download-from-app
 * screen hears "open in browser" of the do-not-detect dialog ("result_open_browser") and hands
 * the link it was detecting back to its host; the rewarded interstitial's load listener runs its
 * retry; the album screen's "sort" item opens the sort dialog. Other targets are ignored.
 */
public final class d_2 implements o0_2, Runnable, View.OnClickListener {
    public final Object b;

    public d_2(Object b) {
        this.b = b;
    }

    @Override
    public void e(Bundle result, String requestKey) {
        if (b instanceof DownloadFromAppFragment) {
            DownloadFromAppFragment fragment = (DownloadFromAppFragment) b;
            fragment.finishWithUrl(fragment.currentUrl);
        }
    }

    @Override
    public void run() {
        // The rewarded interstitial's retry after a failed load.
        if (b instanceof rewardedads.InterstitialLoadListener) {
            ((rewardedads.InterstitialLoadListener) b).owner.doLoadAd();
        }
    }

    @Override
    public void onClick(View v) {
        // The album screen's "sort" menu item: the sort dialog opens over its file list, whose
        // rows hand the choice back to the screen (AlbumActivity.setSortType).
        if (b instanceof com.drasavik.main.ui.activity.AlbumActivity) {
            com.drasavik.main.ui.activity.AlbumActivity activity = (com.drasavik.main.ui.activity.AlbumActivity) b;
            app.downloaded.list.DownloadedListFragment list = activity.findDownloadedListFragment();
            if (list != null) {
                list.showDialogFragment(app.dialog.SortDialog.newInstance(activity.sortType), "SortFragment");
            }
        }
    }
}
