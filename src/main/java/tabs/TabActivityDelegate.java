/*
 * onCreate must run before anything else reads tabLayout, viewPager or tabAdapter, which stay null
 * until then. The tab bar and pager are joined by a TabLayoutMediator, whose per-tab callback
 * builds the custom views. A selection listener added after that keeps the views, currentTabTag
 * and the TitleBarFragment hooks in step. Fragments are found through the adapter's tag scheme, so
 * a page that has not been created yet gets no notification.
 */
package tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import app.titlebar.TitleBarFragment;

import uiwidget.TabViewHolder;

/**
 * Builds a tab activity's screen from its TabConfig: the layout, a pager holding one fragment per
 * TabInfo and the tab bar, each tab a TabViewHolder with icon, title and badge. currentTabTag
 * follows the selected tab; a TitleBarFragment tab hears when it is selected and shown
 * (onTabSelected, activateTab) and when it is left (deactivateTab).
 */
public class TabActivityDelegate {

    /** Title and icons of one tab. */
    public interface TabItem {
        String getTitle();

        int getIconRes();

        int getSelectedIconRes();
    }

    /**
     * Binds a tab's tag, used by findFragment and currentTabTag, to its display item and the
     * fragment class built for it.
     */
    public static class TabInfo {
        public final String tag;
        public final TabItem item;
        public final Class<? extends Fragment> fragmentClass;

        public TabInfo(String tag, TabItem item, Class<? extends Fragment> fragmentClass) {
            this.tag = tag;
            this.item = item;
            this.fragmentClass = fragmentClass;
        }
    }

    /**
     * Read by onCreate and handed to each TabViewHolder: resource ids, the tab list, colours,
     * sizes, paddings and the pager's off-screen page limit.
     */
    public interface TabConfig {
        Context getContext();

        int getLayoutResId();

        int getViewPagerId();

        int getTabLayoutId();

        List<TabInfo> getTabInfoList();

        int getTabSelectedColor();

        int getTabUnselectedColor();

        boolean isTabTitleVisible();

        boolean isScrollable();

        int getTabTextSizeSp();

        int getTabIconSizeDp();

        int getTabVerticalPadding();

        int getTitleIconSpacing();

        int getTabBottomPadding();

        int getOffscreenPageLimit();
    }

    public abstract static class SimpleTabConfig implements TabConfig {
    }

    /** One fragment per tab; FragmentStateAdapter tags each one "f" + position. */
    public static final class TabAdapter extends FragmentStateAdapter {
        public final List<TabInfo> tabs;
        public final FragmentActivity activity;

        public TabAdapter(FragmentActivity activity, List<TabInfo> tabs) {
            super(activity);
            this.activity = activity;
            this.tabs = tabs;
        }

        /**
         * Linear scan by tag; -1 when no tab has it, which findFragment turns into null.
         */
        public int indexOf(String tag) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).tag.equals(tag)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Null for an unknown tag, and also while the page at that position has not been created.
         */
        public Fragment findFragment(String tag) {
            int index = indexOf(tag);
            return index < 0 ? null : activity.getSupportFragmentManager().findFragmentByTag("f" + index);
        }

        /**
         * Built through the class's no-argument constructor; a failure is rethrown with the tab's
         * tag in the message.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            try {
                return tabs.get(position).fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create tab fragment " + tabs.get(position).tag, e);
            }
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }

    public final FragmentActivity activity;
    public final TabConfig config;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabAdapter tabAdapter;
    public String currentTabTag;

    public TabActivityDelegate(FragmentActivity activity, TabConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(config.getLayoutResId());
        List<TabInfo> tabs = config.getTabInfoList();
        tabLayout = activity.findViewById(config.getTabLayoutId());
        viewPager = activity.findViewById(config.getViewPagerId());
        tabAdapter = new TabAdapter(activity, tabs);
        // Pages further than this from the current one need not exist, so findFragment can return
        // null for them.
        viewPager.setOffscreenPageLimit(config.getOffscreenPageLimit());
        viewPager.setAdapter(tabAdapter);
        tabLayout.setTabMode(config.isScrollable() ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // Selection is drawn by each tab's custom view through bind, so the stock indicator line
        // is hidden.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The listener below is registered after attach and does not hear the first selection, so
        // the initial tag is set here; with an empty list it stays null.
        currentTabTag = tabs.isEmpty() ? null : tabs.get(0).tag;
        // autoRefresh is false, so tabs are built once from this list; each is marked selected
        // when its position is the pager's current item.
        new TabLayoutMediator(tabLayout, viewPager, false, (tab, position) -> {
            TabViewHolder holder = new TabViewHolder(activity, config);
            tab.setCustomView(holder);
            holder.bind(tabs.get(position).item, position == viewPager.getCurrentItem());
        }).attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTabTag = tabs.get(tab.getPosition()).tag;
                update(tab, true);
                // onTabSelected comes before activateTab; a page not yet created gets neither
                // call.
                Fragment fragment = tabAdapter.findFragment(currentTabTag);
                if (fragment instanceof TitleBarFragment) {
                    ((TitleBarFragment<?>) fragment).onTabSelected();
                    ((TitleBarFragment<?>) fragment).activateTab();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                update(tab, false);
                // The tab being left only gets deactivateTab; reselection sends nothing.
                Fragment fragment = tabAdapter.findFragment(tabs.get(tab.getPosition()).tag);
                if (fragment instanceof TitleBarFragment) {
                    ((TitleBarFragment<?>) fragment).deactivateTab();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Tabs whose custom view is not a TabViewHolder are left as they are.
            private void update(TabLayout.Tab tab, boolean selected) {
                if (tab.getCustomView() instanceof TabViewHolder) {
                    ((TabViewHolder) tab.getCustomView()).bind(tabs.get(tab.getPosition()).item, selected);
                }
            }
        });
    }
}
