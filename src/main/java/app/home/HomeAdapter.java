/*
 * Feeds the home screen list from items, where each entry reports a view type from 0 to 10 that
 * picks both the layout built in onCreateViewHolder and the branch run in onBindViewHolder.
 * Binding also checks the entry's concrete class, so an entry whose class does not match its type
 * leaves the holder unbound. Every click handler and section callback is built from the shared
 * listener at bind time, so changing listener later only affects rows bound afterwards. Types 2
 * and 4 have no layout and make onCreateViewHolder throw. The ad row's holder is kept in
 * adViewHolder when it is created.
 */
package app.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads4.AdType;
import app.ads3.AdsManager;
import app.ads5.NativeAdLayouts;
import app.ads.loader.FingerprintAuthenticator;
import app.browser.TabCallbackAdapter;
import app.callbacks.AdLoadCallback;
import app.callbacks.FunctionCallback;
import app.home.viewholder.ContinueBrowserViewHolder;
import app.home.viewholder.EmptyViewHolder;
import app.home.viewholder.FunctionPageViewHolder;
import app.home.viewholder.HomeAdViewHolder;
import app.home.viewholder.NavigationShortcutListener;
import app.home.viewholder.NavigationShortcutViewHolder;
import app.home.viewholder.PinSetViewHolder;
import app.home.viewholder.RecentlyDownloadCallback;
import app.home.viewholder.RecentlyDownloadViewHolder;
import app.home.viewholder.RecentlyViewCallback;
import app.home.viewholder.RecentlyViewViewHolder;
import app.home.viewholder.SearchEngineViewHolder;
import app.home.viewholder.ShortcutClickListener;
import app.listmodel.EmptyItem;
import app.listmodel.ExpandableItem;
import app.listmodel.FileItem;
import app.listmodel.FolderItem;
import app.listmodel.FooterItem;
import app.listmodel.GroupItem;
import app.listmodel.HeaderItem;
import app.listmodel.ListItem;
import app.listmodel.ListItemType;
import app.listmodel.TextItem;
import app.player.ui2.ModeClickListener;
import premium.PremiumManager;
import app.recent.RecentlyAdapter;
import app.ui.MenuClickListener;
import app.ui.NavigationClickHandler;

import com.applovin.impl.zc_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.home.view.FunctionPageLayout;
import com.drasavik.main.business.home.view.NavigationShortcutLayout;
import com.drasavik.main.business.home.view.RecentlyDownloadLayout;
import com.drasavik.main.business.home.view.RecentlyViewLayout;
import com.drasavik.main.ui.view.SearchEnginLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced whenever a type 7 holder is created, so it refers to the most recently created ad
     * holder, not necessarily the visible one.
     */
    public HomeAdViewHolder adViewHolder;
    /**
     * Untyped list whose entries are cast to ListItemType; count and view type treat null as
     * empty, but onBindViewHolder reads it without a null check.
     */
    public ArrayList items;
    /**
     * May be null; it is passed into each handler created during binding, and the ad branch only
     * refreshes the home presenter when it is set.
     */
    public TabCallbackAdapter listener;

    /**
     * A null list reports zero rows, so RecyclerView never asks to bind against it.
     */
    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * A null list or an out-of-range position falls back to the base adapter, which returns 0 and
     * therefore selects the search bar layout.
     */
    @Override
    public final int getItemViewType(final int position) {
        ArrayList list = this.items;
        return (list == null || position >= list.size()) ? super.getItemViewType(position) : ((ListItemType) this.items.get(position)).getItemType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Requires items to be non-null and every element to implement ListItemType, otherwise
        // this cast fails.
        ListItemType item = (ListItemType) this.items.get(position);
        switch (item.getItemType()) {
            // Search bar: refreshes the engine icon and installs a new FingerprintAuthenticator
            // that forwards to listener, replacing any callback from an earlier bind.
            case 0:
                SearchEngineViewHolder searchEngineViewHolder = (SearchEngineViewHolder) holder;
                SearchEnginLayout searchEnginLayout = searchEngineViewHolder.layout;
                if (item instanceof EmptyItem) {
                    searchEnginLayout.updateEngineIcon();
                    FingerprintAuthenticator fingerprintAuthenticator = new FingerprintAuthenticator();
                    fingerprintAuthenticator.impl = this.listener;
                    searchEnginLayout.searchEngineCallback = fingerprintAuthenticator;
                }
                return;
            case 1:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                // Guide row: only a TextItem gets a click handler, built from listener with the
                // selector value 2.
                if (item instanceof TextItem) {
                    emptyViewHolder.itemView.setOnClickListener(new NavigationClickHandler(this.listener, 2));
                }
                return;
            // onCreateViewHolder throws for these types first, so an entry of type 2 or 4 fails
            // before binding is reached.
            case 2:
            case 4:
            default:
                return;
            case 3:
                NavigationShortcutViewHolder navigationShortcutViewHolder = (NavigationShortcutViewHolder) holder;
                NavigationShortcutLayout navigationShortcutLayout = navigationShortcutViewHolder.navigationLayout;
                // Shortcut grid: fixed at four columns, with the expanded state and child list
                // taken from the folder item on each bind.
                if (item instanceof FolderItem) {
                    FolderItem folderItem = (FolderItem) item;
                    navigationShortcutLayout.setSpanCount(4);
                    navigationShortcutLayout.setExpand(folderItem.expanded);
                    navigationShortcutLayout.setData(folderItem.children);
                    navigationShortcutLayout.setCallback(new NavigationShortcutListener(this.listener));
                }
                return;
            case 5:
                FunctionPageViewHolder functionPageViewHolder = (FunctionPageViewHolder) holder;
                FunctionPageLayout functionPageLayout = functionPageViewHolder.functionLayout;
                // Function pager: rebuilds its page adapter on every bind, discarding the previous
                // one and its callback.
                if (item instanceof ListItem) {
                    ArrayList functions = ((ListItem) item).items;
                    int size = functions.size();
                    functionPageLayout.pageAdapter = new FunctionPageLayout.FunctionPageAdapter(functionPageLayout.getContext());
                    // Four or fewer functions fit on one page, so the dot indicator is hidden (8
                    // is GONE); otherwise it is shown (0 is VISIBLE) and sized, for example 9
                    // functions give 9/4+1 = 3 dots.
                    if (size <= 4) {
                        functionPageLayout.dotView.setVisibility(8);
                    } else {
                        functionPageLayout.dotView.setVisibility(0);
                        int dotCount = (size / 4) + 1;
                        functionPageLayout.dotView.setDotSize(dotCount);
                        functionPageLayout.dotView.selectDot(0);
                    }
                    // Group the functions into pages of four
                    HashMap<Integer, List<FunctionItem>> pages = new HashMap<>();
                    // For 10 functions this yields page 0 = items 0-3, page 1 = 4-7 and page 2 =
                    // 8-9. Each page is a subList view of the item's own list, not a copy, so that
                    // list must not be structurally changed while the pager shows it.
                    int start = 0;
                    int page = 0;
                    while (start < functions.size()) {
                        int end = start + 4;
                        pages.put(page, functions.subList(start, Math.min(end, functions.size())));
                        start = end;
                        page++;
                    }
                    functionPageLayout.dotView.setDotSize(2);
                    functionPageLayout.dotView.selectDot(0);
                    FunctionPageLayout.FunctionPageAdapter functionPageAdapter = functionPageLayout.pageAdapter;
                    functionPageAdapter.items = pages;
                    functionPageAdapter.columnCount = 4;
                    functionPageLayout.viewPager.setAdapter(functionPageAdapter);
                    // Unregistering before registering keeps a single registration of the same
                    // listener across repeated binds.
                    functionPageLayout.viewPager.unregisterOnPageChangeCallback(functionPageLayout.pageChangeListener);
                    functionPageLayout.viewPager.registerOnPageChangeCallback(functionPageLayout.pageChangeListener);
                    // The callback is set after the adapter is attached; the null check guards the
                    // adapter that was just created above.
                    FunctionCallback functionCallback = new FunctionCallback(this.listener, 2);
                    FunctionPageLayout.FunctionPageAdapter currentAdapter = functionPageLayout.pageAdapter;
                    if (currentAdapter != null) {
                        currentAdapter.callback = functionCallback;
                    }
                }
                return;
            case 6:
                ContinueBrowserViewHolder continueBrowserViewHolder = (ContinueBrowserViewHolder) holder;
                AppCompatImageView icon = continueBrowserViewHolder.icon;
                TextView urlText = continueBrowserViewHolder.urlText;
                // Last visited page: the row uses name for its text and path as the icon source.
                if (item instanceof FileItem) {
                    FileItem fileItem = (FileItem) item;
                    String name = fileItem.name;
                    String url = fileItem.path;
                    // An empty or null name clears the text so a recycled row does not keep a
                    // previous title.
                    if (TextUtils.isEmpty(name)) {
                        urlText.setText("");
                    } else {
                        urlText.setText(name);
                    }
                    // With no path the default web icon is set directly; otherwise Glide loads the
                    // path and shows the same icon until the load finishes.
                    if (TextUtils.isEmpty(url)) {
                        icon.setImageResource(R.drawable.ic_vector_default_web_icon);
                    } else {
                        ((RequestBuilder) Glide.with(continueBrowserViewHolder.itemView.getContext()).load(url).placeholder(R.drawable.ic_vector_default_web_icon)).into(icon);
                    }
                    // Both the close button and the whole row carry the same FileItem, so handlers
                    // act on the entry bound here.
                    continueBrowserViewHolder.closeButton.setOnClickListener(new ModeClickListener(this.listener, fileItem));
                    continueBrowserViewHolder.itemView.setOnClickListener(new ShortcutClickListener(this.listener, fileItem));
                }
                return;
            case 7:
                HomeAdViewHolder homeAdViewHolder = (HomeAdViewHolder) holder;
                if (item instanceof HeaderItem) {
                    ViewGroup adContainer = homeAdViewHolder.adContainer;
                    // A non-null adCallback marks the holder as already set up, so later rebinds
                    // add no second placeholder or presenter.
                    if (adContainer != null && homeAdViewHolder.adCallback == null) {
                        // Only non-premium users with the N_HomePage native ad allowed get a
                        // placeholder at full width (-1) and wrapped height (-2), a visible
                        // container and a new presenter stored in adCallback.
                        if (!PremiumManager.getInstance().isPremium() && AdsManager.getInstance().canShowAd(AdType.Native, "N_HomePage")) {
                            adContainer.addView(NativeAdLayouts.getNativeAd1Layout().inflatePlaceholder(homeAdViewHolder.itemView.getContext()), new ViewGroup.LayoutParams(-1, -2));
                            adContainer.setVisibility(0);
                            homeAdViewHolder.adCallback = AdsManager.getInstance().createNativePresenter(new AdLoadCallback(homeAdViewHolder, 2));
                            return;
                        } else {
                            // This path leaves adCallback null, so every rebind of the row repeats
                            // the eligibility check and asks the home presenter to refresh again.
                            if (this.listener != null) {
                                this.listener.tabFragment.presenterHolder.getPresenter().refreshHome();
                                return;
                            }
                            return;
                        }
                    }
                }
                return;
            case 8:
                // Recent downloads: shows at most five entries, for example the first 5 of 12,
                // each wrapped as a RecentDownloadItem.
                RecentlyDownloadViewHolder recentlyDownloadViewHolder = (RecentlyDownloadViewHolder) holder;
                RecentlyDownloadLayout recentlyDownloadLayout = recentlyDownloadViewHolder.layout;
                if (item instanceof GroupItem) {
                    ArrayList downloads = ((GroupItem) item).items;
                    // An empty list leaves the layout adapter's previous items in place, but the
                    // callback below is still replaced.
                    if (!downloads.isEmpty()) {
                        ArrayList downloadItems = new ArrayList();
                        int min = Math.min(downloads.size(), 5);
                        for (int index = 0; index < min; index++) {
                            DownloadedTaskData data = (DownloadedTaskData) downloads.get(index);
                            RecentlyAdapter.RecentDownloadItem recentDownloadItem = new RecentlyAdapter.RecentDownloadItem();
                            recentDownloadItem.data = data;
                            downloadItems.add(recentDownloadItem);
                        }
                        recentlyDownloadLayout.adapter.setItems(downloadItems);
                        recentlyDownloadLayout.adapter.notifyDataSetChanged();
                    }
                    recentlyDownloadLayout.setCallback(new RecentlyDownloadCallback(this.listener));
                }
                return;
            case 9:
                // Recently viewed: same five-entry cap and empty-list behaviour as downloads,
                // wrapping each RecentViewData in a RecentViewItem.
                RecentlyViewViewHolder recentlyViewViewHolder = (RecentlyViewViewHolder) holder;
                RecentlyViewLayout recentlyViewLayout = recentlyViewViewHolder.layout;
                if (item instanceof ExpandableItem) {
                    ArrayList entries = ((ExpandableItem) item).entries;
                    if (!entries.isEmpty()) {
                        ArrayList viewItems = new ArrayList();
                        int min = Math.min(entries.size(), 5);
                        for (int index = 0; index < min; index++) {
                            RecentlyAdapter.RecentViewData recentViewData = (RecentlyAdapter.RecentViewData) entries.get(index);
                            RecentlyAdapter.RecentViewItem recentViewItem = new RecentlyAdapter.RecentViewItem();
                            recentViewItem.viewData = recentViewData;
                            viewItems.add(recentViewItem);
                        }
                        recentlyViewLayout.adapter.setItems(viewItems);
                        recentlyViewLayout.adapter.notifyDataSetChanged();
                    }
                    recentlyViewLayout.setCallback(new RecentlyViewCallback(this.listener));
                }
                return;
            case 10:
                PinSetViewHolder pinSetViewHolder = (PinSetViewHolder) holder;
                // Pin setup footer: the text and the close icon each get a handler built from
                // listener with the selector value 2.
                if (item instanceof FooterItem) {
                    pinSetViewHolder.pinText.setOnClickListener(new MenuClickListener(this.listener, 2));
                    pinSetViewHolder.closeIcon.setOnClickListener(new zc_2(this.listener, 2));
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each supported type inflates its own row layout into viewGroup without attaching it;
        // types 2, 4 and any other value throw IllegalArgumentException.
        switch (viewType) {
            case 0:
                return new SearchEngineViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_search_layout, viewGroup, false));
            case 1:
                return new EmptyViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_guide, viewGroup, false));
            case 2:
            case 4:
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
            case 3:
                return new NavigationShortcutViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_navigation_shortcut_layout, viewGroup, false));
            case 5:
                return new FunctionPageViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_function_layout, viewGroup, false));
            case 6:
                return new ContinueBrowserViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_last_visit_page, viewGroup, false));
            case 7:
                // The new ad holder is also stored in adViewHolder before being returned,
                // replacing any earlier one.
                HomeAdViewHolder homeAdViewHolder = new HomeAdViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_ad_layout, viewGroup, false));
                this.adViewHolder = homeAdViewHolder;
                return homeAdViewHolder;
            case 8:
                return new RecentlyDownloadViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_recently_downloaded_layout, viewGroup, false));
            case 9:
                return new RecentlyViewViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_recently_viewed_layout, viewGroup, false));
            case 10:
                return new PinSetViewHolder(androidx.mediarouter.app.m_2.a(viewGroup, R.layout.item_home_set_pin, viewGroup, false));
        }
    }
}
