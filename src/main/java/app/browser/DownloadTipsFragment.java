/*
 * Shows the download tips screen: a tab strip above a ViewPager2 of tip pages, kept in step by
 * TabLayoutMediator. onCreate reads app_type from the arguments and converts it. onViewCreated
 * attaches the pager adapter, sets tab titles and an icon from the static resource arrays, adds an
 * icon-tint listener, and hides the tab strip for two converted app types. The mediator is
 * attached last, after the tab strip and its listener are in place.
 */
package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import pdownloader.social.media.saver.video.downloader.R;

public class DownloadTipsFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager2 tipsPager;
    /**
     * Stays 0 when the fragment has no arguments. Otherwise it holds the converted app_type, which
     * onViewCreated checks to decide whether to show the tab strip.
     */
    public int appType;

    /**
     * Indexed by tab position, but only the entry for position 1 is applied in onConfigureTab.
     */
    public static final int[] tabIconIds = new int[]{
            R.drawable.ic_vector_tab_link_selected,
            R.drawable.selector_icon_tab_share};
    /**
     * Tab titles by position. The pager adapter must offer at most two pages, or onConfigureTab
     * would index past the end of this array.
     */
    public static final int[] tabTitleIds = new int[]{
            R.string.link,
            R.string.share};
    public static final int[] mediaTitleIds = new int[]{R.string.image, R.string.video};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing app_type key yields 0 before conversion.
            int appTypeFromFragment = bundle.getInt("app_type", 0);
            appType = com.bykv.vk.openvk.preload.geckox.c.j_2.d(appTypeFromFragment);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_from_app_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        tipsPager = view.findViewById(R.id.tips_view_pager);
        AppTabsAdapter tabsAdapter = new AppTabsAdapter(this, this);
        tipsPager.setAdapter(tabsAdapter);
        // Passing true lets the mediator rebuild the tabs when the adapter's data changes. Each
        // tab gets its title, and the tab at position 1 also gets an icon.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, tipsPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String title = getString(tabTitleIds[position]);
                tab.setText(title);
                if (position == 1) {
                    tab.setIcon(ResourcesCompat.getDrawable(getResources(), tabIconIds[position], null));
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabIconTintListener(this));
        // For converted types 6 and 8 only the tab strip is hidden. The pager, its pages and the
        // mediator still work.
        if (appType == 6 || appType == 8) {
            tabLayout.setVisibility(View.GONE);
        }
        // Attaching last means the tint listener is already registered when the mediator creates
        // the tabs.
        tabLayoutMediator.attach();
    }


}
