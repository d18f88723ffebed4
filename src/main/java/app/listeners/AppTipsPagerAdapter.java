/*
 * Supplies the tips pager with a fixed set of eight pages, each a tips fragment built for the app
 * type at that position in the activity's table.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.browser.DownloadTipsFragment;
import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

public final class AppTipsPagerAdapter extends FragmentStateAdapter {
    public AppTipsPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        // The table entry goes through j_2.g, and the fragment reads that result, not the raw
        // entry, under app_type.
        int appType = com.bykv.vk.openvk.preload.geckox.c.j_2.g(DownloadFromAppTipsActivity.tipAppTypes[position]);
        DownloadTipsFragment downloadTipsFragment = new DownloadTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("app_type", appType);
        downloadTipsFragment.setArguments(bundle);
        return downloadTipsFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // With a fixed count of 8, tipAppTypes needs at least eight entries, or createFragment
        // throws for the later positions.
        return 8;
    }
}
