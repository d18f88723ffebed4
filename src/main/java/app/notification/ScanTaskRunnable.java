/*
 * Runs one of four jobs chosen by type, casting first and second to what that case expects. Type 0
 * picks a random configured website entry, loads its cover bitmap synchronously and posts a
 * website notification task. Type 1 builds shortcut search results from cached shortcuts and
 * browsing history and posts them back through a dispatch runnable. Type 2 forwards a payload to a
 * listener. Any other type hands fetched video info to the injector's listener. Type 0 uses
 * Glide's blocking get(), which Glide rejects on the main thread.
 */
package app.notification;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import app.background.TaskDispatchRunnable;
import app.download.model.LinkInfo;
import app.download.model.TaskBucket;
import app.settings2.NotificationConfig;
import app.util.DensityUtils;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.drasavik.main.business.shortcut.domain.presenter.SearchShortcutPresenter;
import com.drasavik.main.business.shortcut.ui.adapter.ShortcutMultiTypeAdapter;
import remoteconfig.ConfigArray;
import remoteconfig.ConfigSection;
import remoteconfig.RemoteConfig;
import common.AppContextHolder;
import common.Logger2;
import listeners.ListenerRegistry;
import video.VideoInfo;
import pdownloader.social.media.saver.video.downloader.R;
import app.links.LinkStore;
import video.parse.JsInjector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public final class ScanTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ScanTaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        NotificationHelper.WebsiteInfo data;
        String coverImageUrl;

        switch (this.type) {
            case 0:
                Context context = (Context) this.first;
                String title = (String) this.second;
                Logger2 configLogger = NotificationConfig.LOG;
                // The remote switch defaults to true, so the notification is skipped only when the
                // config explicitly sets WebNotifyEnabled to false.
                if (!RemoteConfig.getInstance().getBoolean("app", "WebNotifyEnabled", true)) {
                    NotificationHelper.LOG.debug("==> Website notify is disabled");
                    return;
                }

                ConfigArray jsonArray = RemoteConfig.getInstance().getArray("app", "WebNotifyUrlList");
                // Keeps an empty url when the config array is missing or empty, and that ends the
                // case below.
                data = new NotificationHelper.WebsiteInfo();

                try {
                    if (jsonArray != null && jsonArray.values.length() != 0) {
                        // Picks one entry uniformly at random: with 3 entries, nextInt(3) yields
                        // 0, 1 or 2. The length check above prevents nextInt(0), which would
                        // throw.
                        ConfigSection section = jsonArray.getSection((new Random()).nextInt(jsonArray.values.length()));
                        String videoUrl;
                        if (section != null) {
                            // A missing section or key gives an empty string rather than null.
                            videoUrl = section.getString("videoUrl", "");
                        } else {
                            videoUrl = "";
                        }

                        data.url = videoUrl;
                        if (section != null) {
                            coverImageUrl = section.getString("coverImageUrl", "");
                        } else {
                            coverImageUrl = "";
                        }
                        data.coverImageUrl = coverImageUrl;
                    } else {
                        data.url = "";
                        data.coverImageUrl = "";
                    }
                } catch (Exception e) {
                    NotificationConfig.LOG.error("jsonArray error", e);
                }

                // TextUtils.isEmpty also treats null as empty, so a url left unset by a config
                // error ends here too.
                if (TextUtils.isEmpty(data.url)) {
                    NotificationHelper.LOG.debug("websiteNotificationData is empty");
                    return;
                }

                coverImageUrl = data.coverImageUrl;
                // The cover is center-cropped and given 6dp rounded corners, converted to pixels
                // for the screen density.
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dpToPx(6.0F)));

                try {
                    // Passing Integer.MIN_VALUE for both sizes asks Glide for the original image
                    // size. get() blocks this thread until the load finishes or fails.
                    bitmap = (Bitmap) Glide.with(context)
                            .asBitmap()
                            .apply(options)
                            .load(coverImageUrl)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                } catch (ExecutionException  e) {
                    NotificationHelper.LOG.error(null, e);
                    // A failed load leaves the bitmap null; the notification task is still posted
                    // without an image.
                    bitmap = null;
                } catch (InterruptedException e) {
                    NotificationHelper.LOG.error(null, e);
                    // An interrupted wait is handled the same way as a failed load.
                    bitmap = null;
                }

                if (bitmap == null) {
                    androidx.fragment.app.o_2.c(new StringBuilder("fetch thumbnail failed, thumbnailUrl: "),
                            data.coverImageUrl, NotificationHelper.LOG);
                }

                // The possibly null bitmap goes with the data and title to
                // WebsiteNotificationTask, which builds the notification.
                AppContextHolder.post(new WebsiteNotificationTask(context, bitmap, data, title));
                break;
            case 1:
                SearchShortcutPresenter presenter = (SearchShortcutPresenter) this.first;
                String text = (String) this.second;

                // Logs whether this search is running on the main thread.
                SearchShortcutPresenter.LOG.debug("performSearch in mainLooper? " + (Looper.myLooper() == Looper.getMainLooper()));
                List<Object> shortcutSearchResult = new ArrayList<>();
                ShortcutMultiTypeAdapter.ShortcutGroupItem shortcutGroupItem = null;

                // An empty query skips all matching, and an empty result list is still posted.
                if (!TextUtils.isEmpty(text)) {
                    // The shortcut list is filled once from every task bucket and cached on the
                    // presenter. Later searches reuse it and do not see data-source changes.
                    if (presenter.shortcutList == null) {
                        ArrayList<LinkInfo> hottestTasks = new ArrayList<>();

                        for (TaskBucket bucket : presenter.shortcutDataSource.getTaskBuckets(null)) {
                            hottestTasks.addAll(bucket.tasks);
                        }

                        presenter.shortcutList = hottestTasks;
                    }

                    Collection<String> selectedWebsiteUrlList = new HashSet<>();
                    presenter.shortcutManager.getClass();

                    // Names of saved links mark matching shortcuts and history rows as selected.
                    // The set drops duplicate names and gives fast lookups.
                    for (LinkInfo it : LinkStore.getLinks()) {
                        selectedWebsiteUrlList.add(it.name);
                    }

                    ArrayList<LinkInfo> shortcuts = new ArrayList<>();
                    // Both the query and the compared strings are lowercased with the default
                    // locale, so matching is case-insensitive.
                    String lowerText = text.toLowerCase(Locale.getDefault());

                    for (LinkInfo shortcut : (List<LinkInfo>) presenter.shortcutList) {
                        String name = shortcut.name;
                        String url = shortcut.url;
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                            String lowerName = name.toLowerCase(Locale.getDefault());
                            // A shortcut matches when the host taken from its lowercased name, or
                            // its lowercased url, contains the query. For example, query "tube"
                            // matches a url containing "Tube". Entries with an empty name or url,
                            // or a null host, never match.
                            String host = StringUtils.getHost(lowerName);
                            if (host != null && (host.contains(lowerText) || url.toLowerCase(Locale.getDefault()).contains(lowerText))) {
                                if (selectedWebsiteUrlList.contains(name)) {
                                    // The flag is set on the cached shortcut object itself and is
                                    // never cleared here, so it persists across searches.
                                    shortcut.selected = true;
                                }
                                shortcuts.add(shortcut);
                            }
                        }
                    }

                    List<LinkInfo> websites = new ArrayList<>();
                    // try-with-resources closes the history cursor. A query or missing-column
                    // error is logged, and any rows already read are kept.
                    try (
                            Cursor cursor = presenter.resultDispatcher.searchHistory(text)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            int urlIndex = cursor.getColumnIndexOrThrow("url");
                            int titleIndex = cursor.getColumnIndexOrThrow("title");

                            do {
                                String websiteName = cursor.getString(titleIndex);
                                String websiteUrl = cursor.getString(urlIndex);
                                // The row title becomes the name. A null title is kept but never
                                // marked selected.
                                LinkInfo websiteData = new LinkInfo(websiteName, websiteUrl, 0);

                                if (websiteName != null && selectedWebsiteUrlList.contains(websiteName)) {
                                    websiteData.selected = true;
                                }

                                websites.add(websiteData);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        SearchShortcutPresenter.LOG.error(null, e);
                    }

                    // Results are ordered as the shortcut group, then a divider only when both
                    // sections exist, then a visited-websites title and one item per history row.
                    if (!shortcuts.isEmpty()) {
                        shortcutGroupItem = new ShortcutMultiTypeAdapter.ShortcutGroupItem(0);
                        shortcutGroupItem.shortcuts = shortcuts;
                        shortcutSearchResult.add(shortcutGroupItem);
                    }

                    if (!websites.isEmpty()) {
                        if (shortcutGroupItem != null) {
                            shortcutSearchResult.add(new ShortcutMultiTypeAdapter.DividerItem());
                        }
                        coverImageUrl = AppContextHolder.appContext.getString(R.string.visited_websites);
                        ShortcutMultiTypeAdapter.GroupTitleItem groupTitleItem = new ShortcutMultiTypeAdapter.GroupTitleItem();
                        groupTitleItem.title = coverImageUrl;
                        shortcutSearchResult.add(groupTitleItem);
                        for (LinkInfo website : websites) {
                            ShortcutMultiTypeAdapter.HistoryWebsiteItem historyWebsiteItem = new ShortcutMultiTypeAdapter.HistoryWebsiteItem();
                            historyWebsiteItem.website = website;
                            shortcutSearchResult.add(historyWebsiteItem);
                        }
                    }
                }

                // Posts the possibly empty list together with the presenter through a type-2
                // TaskDispatchRunnable.
                AppContextHolder.post(new TaskDispatchRunnable(2, presenter, shortcutSearchResult));
                break;
            case 2:
                ListenerRegistry.Listener listener = (ListenerRegistry.Listener) this.first;
                ListenerRegistry.Payload info = (ListenerRegistry.Payload) this.second;
                // Type 2 only forwards the payload to the listener, on the current thread.
                listener.onReceive(info);
                break;
            default:
                JsInjector.JsBridge resultCallback = (JsInjector.JsBridge) this.first;
                VideoInfo videoInfo = (VideoInfo) this.second;
                // The parsed video info reaches the listener held by the bridge's injector.
                resultCallback.injector.listener.onVideoUrlFetched(videoInfo);
        }
    }
}
