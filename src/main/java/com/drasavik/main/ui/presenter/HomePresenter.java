/*
 * Builds the home tab's item list on a background worker and passes it, together with this
 * presenter, to AppContextHolder.post. The list combines a remote-config guide card, the saved
 * shortcuts folder, four fixed function entries, an optional set-PIN tip, a "continue browsing"
 * card, native-ad placeholders, up to five recent downloads and up to five titled history entries.
 * Two fields carry state between calls: `licensed` sets whether the folder is expanded, and
 * `extraCard` is set by onLastVisitWebPageLoaded and cleared in onPause. Most user actions return
 * early when no view is attached and otherwise queue a task on a shared executor. The presenter
 * registers on the EventBus when a view attaches and unregisters on detach, so license changes can
 * force a refresh.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;
import android.database.Cursor;

import app.ads.loader.PinStore;
import app.ads3.AdsManager;
import app.ads4.AdType;
import browserdb.HistoryDatabase;
import remoteconfig.RemoteConfig;
import contract.HomeView;
import contract.PlayerView2;
import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;
import app.cursor.DownloadCursor;
import app.download.model.LinkInfo;
import app.download2.DownloadedTaskController;
import app.links.LinkStore;
import app.home.FunctionItem;
import license.LicenseStatusEvent;
import app.listmodel.EmptyItem;
import app.listmodel.ExpandableItem;
import app.listmodel.FileItem;
import app.listmodel.FolderItem;
import app.listmodel.FooterItem;
import app.listmodel.GroupItem;
import app.listmodel.HeaderItem;
import app.listmodel.ListItem;
import app.listmodel.TextItem;
import app.mraid.PresenterCloseTask;
import app.mvp.BasePresenter;
import premium.PremiumManager;
import app.recent.RecentlyAdapter;
import app.settings2.AppPrefs;
import app.ui.tasks.DatabaseTask;
import app.ui.tasks.FragmentActionTask;
import app.ui.tasks.MultiActionTask;
import app.ui.tasks.MultiTaskRunnable;
import app.ui.tasks.UpdateTabListTask;
import app.util2.DateFormats;

import com.applovin.impl.ta_2;
import com.applovin.impl.wa_2;
import com.ironsource.sdk.controller.m0_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import pdownloader.social.media.saver.video.downloader.R;

import obtarex.PresenterView;

public class HomePresenter extends BasePresenter<HomeView> implements PlayerView2 {
    public static final Logger2 LOG = new Logger2("HomePresenter");

    /**
     * Set only through setShortcutsExpanded (the shortcut grid's arrow). It decides whether the
     * shortcut folder starts expanded on
     * the next rebuild.
     */
    public boolean licensed;

    public FileItem extraCard;
    /** The browser's last visited page (WebHistoryCallback reads it off the tab's restored history). */
    public webmodel.WebPageInfo lastVisitWebPage;

    /** The home list is built again with the "continue browsing" card of the last visited page, if any. */
    public final void onLastVisitWebPageLoaded() {
        // The field is read once, so the null check and the card built from it use the same page.
        // An empty title falls back to the url as the card's label.
        webmodel.WebPageInfo page = this.lastVisitWebPage;
        this.extraCard = page == null ? null
                : new FileItem(android.text.TextUtils.isEmpty(page.title) ? page.url : page.title, page.url);
        if (page != null) {
            // The card's tap hands sizeBytes on as the tab to open.
            this.extraCard.sizeBytes = page.tabId;
        }
        // The rebuild is queued directly on the worker executor, so the new card appears on the
        // next list post.
        ExecutorHolder.workerExecutor.execute(this::loadHomeItems);
    }

    @Override
    public final void setShortcutsExpanded(boolean licensed) {
        // The value must be stored before the refresh, because loadHomeItems copies it into the
        // folder's expanded flag.
        this.licensed = licensed;
        refreshHome();
    }

    @Override
    public final void reloadData() {
        HomeView view = this.view;
        if (view == null) {
            return;
        }
        // The close task is queued only while a view is attached.
        ExecutorHolder.singleExecutor.execute(new PresenterCloseTask(this, 2));
    }

    @Override
    public final void updateTaskStatus(int position, String tag, String type) {
        HomeView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.singleExecutor.execute(new UpdateTabListTask(this, type, tag, position));
    }

    @Override
    public final void onItemClicked(LinkInfo info) {
        HomeView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.singleExecutor.execute(new m0_2(1, this, info));
    }

    @Override
    public final void onItemLongClicked(LinkInfo info) {
        HomeView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.singleExecutor.execute(new MultiTaskRunnable(0, this, info));
    }

    /** The shortcut menu's edit: the view edits the shortcut at its place in the saved list. */
    @Override
    public final void handleTabAction(LinkInfo info) {
        HomeView view = this.view;
        if (view == null || info == null) {
            return;
        }
        // The result stays -1 when info.url is null or no saved link has the same url. With
        // duplicate urls, the first match wins.
        int position = -1;
        ArrayList<LinkInfo> links = LinkStore.getLinks();
        for (int i = 0; i < links.size(); i++) {
            if (info.url != null && info.url.equals(links.get(i).url)) {
                position = i;
                break;
            }
        }
        view.editNavigationShortcut(position, info);
    }

    @Override
    public final void onFileUpdated(String tag, String type) {
        HomeView view = this.view;
        if (view == null) {
            return;
        }
        ExecutorHolder.singleExecutor.execute(new wa_2(this, type, tag, 1));
    }

    @Override
    public final void onPause() {
        // Clearing the card here means the next rebuild leaves it out until
        // onLastVisitWebPageLoaded sets it again.
        extraCard = null;
        HomeView view = this.view;
        // The flag is written only when a view with a context exists; otherwise the card is still
        // cleared but the preference is left unchanged.
        if (view != null && view.getContext() != null) {
            Context applicationContext = view.getContext();
            AppPrefs.PREFS.putBoolean(applicationContext, "need_show_last_visit_url", false);
        }
    }

    /**
     * Runs blocking database and cursor work, so it is called on worker executors. It posts
     * nothing when no view or context is available. Item order is: empty spacer, optional guide
     * card, folder, functions row, PIN footer, last-visit card, ad header, downloads group,
     * history group, second ad header.
     */
    public final void loadHomeItems() {
        HomeView view = this.view;
        if (view != null) {
            Context context = view.getContext();
            if (context == null) {
                return;
            }


            ArrayList item = new ArrayList<>();
            item.add(new EmptyItem());
            // Download guide card, shown when enabled in remote config
            boolean showDownloadGuideCardOnHomeTab = RemoteConfig.getInstance().getBoolean("app", "ShowDownloadGuideCardOnHomeTab", false);
            if (showDownloadGuideCardOnHomeTab) {
                item.add(new TextItem());
            }
            // The folder holds the list returned by LinkStore.getLinks, the same list
            // handleTabAction searches for shortcut positions.
            ArrayList guideCards = LinkStore.getLinks();
            FolderItem folderItem = new FolderItem();
            folderItem.children = guideCards;
            // The folder's open state follows the last expand state set through the arrow.
            folderItem.expanded = licensed;
            item.add(folderItem);
            // Function entries
            ArrayList functionItems = new ArrayList<>();

            // The four function entries keep a fixed order: social apps, bookmarks, history,
            // vault.
            String fromApps = context.getString(R.string.social_apps);
            functionItems.add(new FunctionItem(FunctionItem.FunctionType.FROM_APPS, R.drawable.ic_vector_home_func_from_apps, fromApps));

            String bookMarks = context.getString(R.string.bookmarks);
            functionItems.add(new FunctionItem(FunctionItem.FunctionType.BOOKMARKS, R.drawable.ic_vector_home_func_bookmarks, bookMarks));

            String history = context.getString(R.string.history);
            functionItems.add(new FunctionItem(FunctionItem.FunctionType.HISTORY, R.drawable.ic_vector_home_func_history, history));

            String vault_ = context.getString(R.string.vault);
            functionItems.add(new FunctionItem(FunctionItem.FunctionType.VAULT, R.drawable.ic_vector_home_func_valut, vault_));
            ListItem functionsListItem = new ListItem(functionItems);
            item.add(functionsListItem);

            // The tip shows only while no PIN is set and the flag is still at its default of true.
            // dismissSetPinTips sets the flag to false.
            if (!new PinStore(context).hasPin() && AppPrefs.PREFS.getBoolean(context, "need_to_show_set_pin_tips", true)) {
                item.add(new FooterItem());
            }

            // The field is copied once, so the same card is checked and added even if onPause
            // clears it during the build.
            FileItem card = extraCard;
            if (card != null) {
                item.add(card);
            }

            // Homepage native ad
            boolean premium = PremiumManager.getInstance().isPremium();
            // Premium users never get the ad placeholder. Other users get it only when the ad
            // manager allows the "N_HomePage" native slot.
            if (!premium && AdsManager.getInstance().canShowAd(AdType.Native, "N_HomePage")) {
                item.add(new HeaderItem());
            }

            // Recent downloads
            ArrayList recentFiles = new ArrayList<>();
            DownloadedTaskController downloadRecordManager;
            try {
                downloadRecordManager = DownloadedTaskController.getInstance(context);
                // try-with-resources closes the download cursor even when reading a row fails.
                try (DownloadCursor downloadCursor = downloadRecordManager.queryTasksByCategory(null, false)) {
                    if (downloadCursor.moveToFirst()) {
                        // The count starts at 1 and is checked after each add, so the loop stops
                        // after the fifth row. For example, with 3 rows, moveToNext fails after
                        // the third row and 3 files are kept.
                        int count = 1;
                        while (true) {
                            final Object downloadedFile = downloadCursor.toTaskData();
                            recentFiles.add(downloadedFile);

                            // Limit to 5 items
                            if (count >= 5 || !downloadCursor.moveToNext()) {
                                break;
                            }
                            count++;
                        }
                    }
                }
            } catch (Exception e) {
                LOG.error("getRecentDownloadedFiles error: " + e.getMessage(), null);
            }
            if (!recentFiles.isEmpty()) {
                item.add(new GroupItem(recentFiles));

            }

            // Recently viewed websites
            ArrayList recentViewedWebsites = new ArrayList<>();
            try (Cursor cursor = new HistoryDatabase(context).queryAll().cursor) {
                // This index lookup result is discarded, and so is the "host" lookup below.
                cursor.getColumnIndex("_id");
                int titleIdx = cursor.getColumnIndex("title");
                int urlIdx = cursor.getColumnIndex("url");
                cursor.getColumnIndex("host");
                // The stored time is passed to Date as epoch milliseconds before it is formatted.
                int createTimeIdx = cursor.getColumnIndex("last_visit_time_utc");
                if (cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        final String title = cursor.getString(titleIdx);
                        final String url = cursor.getString(urlIdx);
                        final long time = cursor.getLong(createTimeIdx);
                        // Inside a do-while, continue jumps to the loop condition. The row is
                        // skipped, count is not raised, and moveToNext still advances, so untitled
                        // rows do not use up the five slots.
                        if (title == null || title.isEmpty()) {
                            continue;
                        }

                        String sTime = DateFormats.dateFormat.format(new Date(time));
                        // If the _id column is missing, the exception is caught below. Websites
                        // already collected are kept.
                        int idIdx = cursor.getColumnIndex("_id");
                        if (idIdx < 0) {
                            throw new IllegalArgumentException("No Column:_id");
                        }
                        // The id string is built and then discarded.
                        String.valueOf(cursor.getLong(idIdx));
                        RecentlyAdapter.RecentViewData recentViewData = new RecentlyAdapter.RecentViewData();
                        recentViewData.title = title;
                        recentViewData.time = sTime;
                        recentViewData.coverUrl = url;
                        recentViewedWebsites.add(recentViewData);

                        count++;
                    } while (count < 5 && cursor.moveToNext());     // Limit to 5 items
                }
            } catch (Exception e) {
                LOG.error("getRecentViewedWebsites error: " + e.getMessage(), null);
            }
            final boolean recentViewedWebsitesEmpty = recentViewedWebsites.isEmpty();
            if (!recentViewedWebsitesEmpty) {


                ExpandableItem expandableItem = new ExpandableItem();
                expandableItem.entries = recentViewedWebsites;
                item.add(expandableItem);

                // A second ad placeholder can follow the history group, so the list may hold two
                // HeaderItems when both checks pass.
                if (!PremiumManager.getInstance().isPremium() && AdsManager.getInstance().canShowAd(AdType.Native, "N_HomePage")) {
                    item.add(new HeaderItem());
                }
            }
            AppContextHolder.post(new ta_2(1, this, item));

        }

    }



    @Override
    public final void onProgressUpdate(long downloadedSizetoAdd) {
        HomeView view = this.view;
        if (view == null) {
            return;
        }
        // The size increment goes to the view through a task on the worker executor.
        DatabaseTask task = new DatabaseTask(view, downloadedSizetoAdd);
        ExecutorHolder.workerExecutor.execute(task);
    }

    @Override
    public final void onPresenterDetached() {
        // The guard matches the one in onViewAttached, so repeated attach and detach calls leave
        // at most one registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void dismissSetPinTips() {
        HomeView view = this.view;
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                // Saving false keeps the footer out of every later rebuild. The refresh then drops
                // it right away.
                AppPrefs.PREFS.putBoolean(context, "need_to_show_set_pin_tips", false);
                refreshHome();
            }
        }
    }

    @Override
    public final void onViewAttached(HomeView presenterView) {
        // EventBus throws when the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public final void reloadAds() {
        ExecutorHolder.singleExecutor.execute(new FragmentActionTask(this, 0));
    }

    @Override
    public final void refreshHome() {
        // Refreshes go through the worker executor rather than the single executor used for item
        // actions.
        ExecutorHolder.workerExecutor.execute(new MultiActionTask(this, 0));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where view.forceRefresh is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        HomeView view = this.view;
        if (view == null) {
            return;
        }
        view.forceRefresh();
    }

}
