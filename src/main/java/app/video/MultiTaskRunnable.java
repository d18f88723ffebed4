package app.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.v9_2;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.io.File;
import java.util.List;

import adoverlay.OverlayOptions;
import adsupport.CountdownTimer;
import adsupport.PendingRequests;
import app.bidding.BiddingType;
import app.main.NextGen;
import app.mvp.BasePresenter;
import app.utils.AppLogger;
import fetcher.AdFetcher;
import filecache.CacheDirHolder;
import folder.ExistingFolderFragment;
import lists.ListHolder;
import subtitle2.SetCurrentTextTask;
import views.NotDownloadedView;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind; this.target = target; this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseVideoAdInternal ad = (BaseVideoAd) target;
                BiddingType biddingType = (BiddingType) argument;
                ad.getClass();
                AppLogger.d("BaseVideoAd", "Start loading ad");

                // States 201 and 202 are logged as loading or showing; a new request in either
                // state returns before touching timers or the cache.
                if (ad.state == 201 || ad.state == 202) {
                    AppLogger.d("BaseVideoAd", "Ad already loading or showing");
                    return;
                }
                // The shared PendingRequests entries are cleared on every accepted attempt,
                // including one that ends by reusing a loaded ad.
                PendingRequests.entries.clear();
                ad.state = 201;
                ad.loadStartTime = System.currentTimeMillis();
                // The timeout is created only if no timer exists, so one still running from an
                // earlier attempt keeps its original 180000 ms (3 minute) deadline.
                if (ad.fetcherTimer == null) {
                    FetchTimeoutListener listener = new FetchTimeoutListener(ad);
                    ad.fetcherTimer = new CountdownTimer(180000L, listener);
                    ad.fetcherTimer.start();
                    AppLogger.d("BaseVideoAdInternal", "Start fetcher timer");
                }
                Context context = ad.context;
                // The directory is kept in the static CacheDirHolder.cacheDir; getExternalFilesDir
                // can return null, in which case pruning is skipped and the lookup is retried on
                // the next load.
                File dir = CacheDirHolder.cacheDir;
                if (dir == null) {
                    if (context != null) {
                        CacheDirHolder.cacheDir = context.getExternalFilesDir("NGSDKVpaidAds");
                    }
                    dir = CacheDirHolder.cacheDir;
                }
                if (dir != null) {
                    File[] files = dir.listFiles();
                    int count = 0;
                    // Drop cached files that are empty or older than 32 hours
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            if (f.isDirectory()) continue;
                            // A file last modified at T survives until the clock passes T +
                            // 115200000; a zero-length file is deleted at any age, and
                            // subdirectories are neither deleted nor counted.
                            long expiry = f.lastModified() + 115200000L;
                            if (expiry < System.currentTimeMillis() || f.length() == 0L) {
                                f.delete();
                                AppLogger.d("FileUtils", "Deleted cached file: " + f.getAbsolutePath());
                            } else {
                                ++count;
                            }
                        }
                    }
                    AppLogger.d("FileUtils", "In cache " + count + " file(s)");
                    AppLogger.d("FileUtils", "Cache time: 32 hours");
                }
                // An ad that is still loaded skips fetching and replays the success path through
                // AdLoadedRunnable kind 0, which stops the timer just armed and resets the state
                // to 200.
                if (ad.loaded) {
                    AppLogger.d("BaseVideoAd", "Ad already loaded");
                    ad.post(new AdLoadedRunnable(ad, 0));
                    return;
                }
                Context connected_obj = ad.context;
                // The network counts only when the active network is both connected and available;
                // any exception during the check is printed and treated as offline.
                boolean hasNet = false;
                if (connected_obj != null) {
                    try {
                        ConnectivityManager cm = (ConnectivityManager) connected_obj.getSystemService("connectivity");
                        if (cm != null) {
                            NetworkInfo info = cm.getActiveNetworkInfo();
                            if (info != null && info.isConnected() && info.isAvailable()) {
                                hasNet = true;
                            }
                        }
                    } catch (Exception ex) {
                        NextGen.ensureReporter();
                        ex.printStackTrace();
                    }
                }
                if (hasNet) {
                    TaggedLogger overlay = ad.overlay;
                    OverlayOptions options = null;
                    if (overlay != null) {
                        throw null;
                    }
                    Context context2 = ad.context;
                    VideoAd videoAd = (VideoAd) ad;
                    // OverlayOptions are created only when the VideoAd has a container; otherwise
                    // AdFetcher receives null options.
                    if (videoAd.container != null) {
                        videoAd.container.getWidth();
                        videoAd.container.getHeight();
                        options = new OverlayOptions();
                    }
                    // AdFetcher errors reach ProcessingListener, which sends them through
                    // postError so the failure is applied on the main looper.
                    new AdFetcher(context2, options).load(ad.adMarkup, new ProcessingListener(ad, biddingType));
                } else {
                    // Without a network, the load fails at once through postError with the message
                    // No connection, which also stops the fetch timer.
                    PlayerInfo info = new PlayerInfo("No connection");
                    ad.postError(info);
                }
                return;
            }
            case 1: {
                v9_2 v92 = (v9_2) target;
                IronSourceError error = (IronSourceError) argument;
                v9_2.b(v92, error);
                return;
            }
            case 2: {
                BasePresenter basePresenter = (ImageAndVideoDownloadSelectPresenter) target;
                String notDownloadedCount = (String) argument;
                ImageAndVideoDownloadSelectPresenter presenter = (ImageAndVideoDownloadSelectPresenter) basePresenter;
                NotDownloadedView view = (NotDownloadedView) presenter.view;
                // A presenter without a view ignores the count.
                if (view != null) {
                    view.setNotDownloadedCount(notDownloadedCount);
                }
                return;
            }
            case 3: {
                ExistingFolderFragment existingFolderFragment = (ExistingFolderFragment) target;
                SetCurrentTextTask task = (SetCurrentTextTask) argument;
                existingFolderFragment.applyTask(task);
                return;
            }
            default: {
                ListHolder listHolder = (ListHolder) target;
                List items = (List) argument;
                // The list is passed to the holder's callback as is.
                listHolder.callback.submit(items);
            }
        }
    }
}
