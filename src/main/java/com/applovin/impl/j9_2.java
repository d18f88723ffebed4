package com.applovin.impl;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavik.main.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import app.browser.DownloadingListFragment;
import tabs.TabActivityDelegate;
import uiwidget.TabViewHolder;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class j9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public j9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // MainActivity.scheduleTipsCheck: the downloading tip shows while downloads run
                // (the Downloading tab has its badge) and neither that list nor the downloaded
                // tip is on screen.
                MainActivity activity = (MainActivity) target;
                if (activity.isFinishing() || activity.downloadingTipsView == null) {
                    return;
                }
                Fragment current = activity.getCurrentFragment();
                boolean downloading = false;
                TabActivityDelegate delegate = activity.getTabActivityDelegate();
                if (delegate != null) {
                    int index = delegate.tabAdapter.indexOf("Downloading");
                    TabLayout.Tab tab = index < 0 ? null : delegate.tabLayout.getTabAt(index);
                    TabViewHolder holder = tab != null ? (TabViewHolder) tab.getCustomView() : null;
                    downloading = holder != null && holder.badgeView != null && holder.badgeView.getVisibility() == View.VISIBLE;
                }
                boolean show = downloading && !(current instanceof DownloadingListFragment) && !activity.downloadedTipsShown
                        && activity.tabLayout != null && activity.tabLayout.getVisibility() == View.VISIBLE;
                activity.downloadingTipsView.setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                throw new IllegalArgumentException("j9_2 case " + kind);
        }
    }
}
