/*
 * Styles the tab titles on the tips screen. The selected tab's title gets the primary color and
 * the MediumFont style. A tab that loses selection goes back to the secondary text color and the
 * RobotFont style. Reselecting a tab changes nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    public final DownloadFromAppTipsActivity activity;

    public TabStyleListener(DownloadFromAppTipsActivity downloadFromAppTipsActivity) {
        this.activity = downloadFromAppTipsActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view;
        // Tabs without a custom view are skipped; a custom view must hold a tv_tab_title text
        // view, or the lookup returns null and the call throws.
        if (tab != null && (view = tab.getCustomView()) != null) {
            DownloadFromAppTipsActivity downloadFromAppTipsActivity = this.activity;
            ((TextView) view.findViewById(R.id.tv_tab_title)).setTextColor(downloadFromAppTipsActivity.getColor(R.color.text_common_color_second));
            ((TextView) view.findViewById(R.id.tv_tab_title)).setTextAppearance(R.style.RobotFont);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            // Color and style are set in the same order as in onTabUnselected, so the two states
            // differ only in the resources they apply.
            DownloadFromAppTipsActivity downloadFromAppTipsActivity = this.activity;
            ((TextView) view.findViewById(R.id.tv_tab_title)).setTextColor(downloadFromAppTipsActivity.getColor(R.color.primary_color));
            ((TextView) view.findViewById(R.id.tv_tab_title)).setTextAppearance(R.style.MediumFont);
        }
    }
}
