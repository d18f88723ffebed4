/*
 * Styles tab titles and drives page activation on the downloaded screen. A selected tab's custom
 * title turns bold with the first text color, and an unselected one goes back to normal weight
 * with the third color. Every selection ends by asking the parent to activate the current page and
 * rebuild its menu. Reselecting the same tab does nothing.
 */
package app.downloaded.list;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import logging.LogUtil;

import pdownloader.social.media.saver.video.downloader.R;

public final class DownloadedTabListener implements TabLayout.OnTabSelectedListener {

    public final DownloadedParentListFragment fragment;

    public DownloadedTabListener(DownloadedParentListFragment fragment) {
        this.fragment = fragment;
    }

    // Tab selected: highlight its title and activate the matching child fragment
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        final int position = tab.getPosition();
        LogUtil.logValue("onTabSelected, position:", position, DownloadedParentListFragment.LOG);

        // Tabs without a custom view skip the styling but still trigger activation below.
        final View view = tab.getCustomView();

        if (view != null) {
            final DownloadedParentListFragment fragment = this.fragment;
            TextView tvTabTab = view.findViewById(R.id.tv_tab_title);
            tvTabTab.setTextColor(fragment.requireContext().getColor(R.color.text_common_color_first));
            tvTabTab.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        }

        // Only the album tab, position 1, also posts extra work, which runs after the current
        // message.
        if (position == 1) {
            final Handler handler = new Handler();
            handler.post(new com.applovin.impl.adview.t_2(this, 3));
        }

        // Runs for every selection, whichever tab is chosen.
        this.fragment.triggerChildFragmentActive();
    }

    // Tab unselected: restore the normal title style
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        final View view = tab.getCustomView();

        if (view != null) {
            final DownloadedParentListFragment fragment = this.fragment;
            TextView tvTabTab = view.findViewById(R.id.tv_tab_title);
            tvTabTab.setTextColor(fragment.requireContext().getColor(R.color.text_common_color_third));
            tvTabTab.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // 空实现，不需要处理
    }
}
