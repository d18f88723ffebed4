package app.view;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.downloaded.list.VaultSelectParentFragment;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Tab titles of the vault's add screen (VaultSelectParentFragment): tab 0 the downloaded files, tab
 * 1 the folders.
 */
public final class ViewResultListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final VaultSelectParentFragment fragment;

    public ViewResultListener(VaultSelectParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? R.string.downloaded_in_tab : R.string.folder);
    }
}
