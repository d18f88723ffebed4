package com.mbridge.msdk.config.component.vc;

import android.view.View;

import com.adtiny.director.activity.AdsDebugActivity;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.recycler.SelectableNativeAdAdapter;
import app.dialog.BottomTipsDialog;
import app.downloaded.list.DownloadedListFragment;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * R8 merged lambda with one captured value; the interface called picks the case: the ads debug
 * screen's native ad load, the downloaded list's select-all result, and the tab manager's
 * close-all menu item.
 */
public final class a_2 implements NativeAd.OnNativeAdLoadedListener, SelectableNativeAdAdapter.ResultCallback,
        View.OnClickListener {
    public final Object target;

    public a_2(Object target) {
        this.target = target;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdsDebugActivity.LOG.debug("Native ad loaded");
    }

    @Override
    public void onResult() {
        // Select all ran on the adapter's worker; the rows and the count are redrawn on the main thread.
        DownloadedListFragment fragment = (DownloadedListFragment) target;
        fragment.recyclerView.post(() -> {
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.changeListener.onSelectionChanged();
        });
    }

    @Override
    public void onClick(View view) {
        // Close all tabs asks first.
        WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) target;
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        WebBrowserManageTabActivity.CloseAllTabsDialogFragment dialog = new WebBrowserManageTabActivity.CloseAllTabsDialogFragment();
        dialog.setArguments(BottomTipsDialog.newArguments(activity.getString(R.string.close_all_tabs), null,
                activity.getString(R.string.cancel), activity.getString(R.string.close)));
        dialog.show(activity.getSupportFragmentManager(), "CloseAllTabsDialogFragment");
    }
}
