/*
 * Supplies the ViewPager2 pages of the tips screen. Each position gets a fresh TipsFragment, and
 * the page count depends on the app type held by the DownloadTipsFragment.
 */
package app.browser;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class AppTabsAdapter extends FragmentStateAdapter {
    public final DownloadTipsFragment tipsFragment;

    /**
     * FragmentStateAdapter takes its fragment manager and lifecycle from the second argument. The
     * first argument is kept only so appType can be read from it.
     */
    public AppTabsAdapter(DownloadTipsFragment downloadTipsFragment, DownloadTipsFragment androidxFragment) {
        super(androidxFragment);
        this.tipsFragment = downloadTipsFragment;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int i) {
        Fragment androidxFragment = new TipsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(this.tipsFragment.appType));
        bundle.putInt("second_tab_index", i);
        androidxFragment.setArguments(bundle);
        return androidxFragment;
    }

    @Override
    public final int getItemCount() {
        // App type 6 or 8 yields one page and any other value two. For example, appType 3 gives
        // positions 0 and 1, which become "second_tab_index".
        if (this.tipsFragment.appType == 6 || this.tipsFragment.appType == 8) {
            return 1;
        }
        return 2;
    }
}
