/*
 * Recolours TabLayout tab icons using colours resolved through the DownloadTipsFragment's context.
 */
package app.browser;

import com.google.android.material.tabs.TabLayout;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Switches tab icon tint between the first and second text colours; a reselect leaves it unchanged.
 */
public final class TabIconTintListener implements TabLayout.OnTabSelectedListener {
    public final DownloadTipsFragment tipsFragment;

    public TabIconTintListener(DownloadTipsFragment downloadTipsFragment) {
        this.tipsFragment = downloadTipsFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab.getIcon() != null) {
            // Tabs without an icon are skipped. The colour is read through the fragment's context
            // on each call, so the fragment must be attached.
            tab.getIcon().setTint(this.tipsFragment.getContext().getColor(R.color.text_common_color_first));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Unlike onTabSelected, this method also tolerates a null tab.
        if (tab != null && tab.getIcon() != null) {
            tab.getIcon().setTint(
                    this.tipsFragment.getContext().getColor(R.color.text_common_color_second));
        }
    }
}
