/*
 * Gives EventBus prebuilt subscriber metadata, so registering a listed class skips scanning it by
 * reflection. A static block fills one map at class load, keyed by subscriber class. Each value
 * names that class's handler methods with their event type, delivery thread, priority and sticky
 * flag. getSubscriberInfo only reads that map, and CommonAppDelegate adds an instance to the
 * EventBus builder before the default bus is installed.
 */
package app.mediaui;

import app.browser.WebBrowserFragment2;
import curve.BottomDialogFragment;
import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskRetryController;
import app.download2.ImagePreDownloadController;
import app.dialog.MediaSelectDialogFragment;
import app.downloaded.list.DownloadedParentListFragment;
import app.downloaded.list.DownloadedListFragment;
import license.LicenseStatusEvent;
import app.main.LicenseStatusObserver;
import app.model.MediaEventMessage;
import audio.BackgroundAudioPlayInfoEvent;
import app.scan.ScanCompletedEvent;

import com.drasavik.main.business.download.service.DownloadService;
import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.SettingActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.drasavik.main.ui.presenter.DownloadingListPresenter;
import com.drasavik.main.ui.presenter.HomePresenter;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.drasavik.main.ui.presenter.MainPresenter;
import com.drasavik.main.ui.presenter.WebBrowserPresenter;
import com.drasavik.main.ui.view.DownloadBottomSheetView;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled only by the static initializer below and only read afterwards. A class missing here
     * is not an error, since EventBus then finds its methods by reflection.
     */
    public static final HashMap subscribers = new HashMap();

    static {
        // Every entry gives the subscriber class, the flag asking EventBus to also check its
        // superclass, and the method list. Each method name and event class must match a handler
        // declared in that subscriber, because EventBus looks the method up by exactly that name
        // and parameter type on registration and throws on a mismatch.
        SimpleSubscriberInfo subscriberInfo = new SimpleSubscriberInfo(WebBrowserFragment2.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(WebBrowserFragment2.class, subscriberInfo);

        // DownloadService takes task updates in ThreadMode.BACKGROUND: an event posted from the
        // main thread arrives on a background thread, otherwise on the posting thread.
        subscriberInfo = new SimpleSubscriberInfo(DownloadService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0, false),
        });
        subscribers.put(DownloadService.class, subscriberInfo);

        // The two-argument form keeps the defaults of ThreadMode.POSTING, priority 0 and not
        // sticky, so these handlers run on whichever thread posted the event.
        subscriberInfo = new SimpleSubscriberInfo(DownloadBottomSheetView.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onValidFileDownloadedEvent", ImagePreDownloadController.PairKey.class),
                new SubscriberMethodInfo("onVideoUrlUpdatedEvent", app.download2.VideoManager.VideoAddedEvent.class),
        });
        subscribers.put(DownloadBottomSheetView.class, subscriberInfo);

        // The same DownloadTaskEvent as DownloadService, but delivered on the main thread instead.
        subscriberInfo = new SimpleSubscriberInfo(DownloadedAlbumListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", license.LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(DownloadedAlbumListPresenter.class, subscriberInfo);

        // VaultActivity and MainActivity both take BackgroundAudioPlayInfoEvent on the main
        // thread, so one post reaches both when both are registered.
        subscriberInfo = new SimpleSubscriberInfo(VaultActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onBackgroundAudioPlayInfoUpdate", audio.BackgroundAudioPlayInfoEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(VaultActivity.class, subscriberInfo);

        // SettingActivity is the only subscriber listed for MediaEventMessage.
        subscriberInfo = new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSdCardStateChangedEvent", MediaEventMessage.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(SettingActivity.class, subscriberInfo);

        subscriberInfo = new SimpleSubscriberInfo(MainPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0, false),
        });
        subscribers.put(MainPresenter.class, subscriberInfo);

        // This entry covers the registration CommonAppDelegate makes for the retry controller at
        // app init.
        subscriberInfo = new SimpleSubscriberInfo(DownloadTaskRetryController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0, false),
        });
        subscribers.put(DownloadTaskRetryController.class, subscriberInfo);

        subscriberInfo = new SimpleSubscriberInfo(HomePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(HomePresenter.class, subscriberInfo);

        // The short form again, so all three dialog handlers run on the posting thread.
        subscriberInfo = new SimpleSubscriberInfo(MediaSelectDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onVideoUrlUpdated", app.download2.VideoManager.VideoAddedEvent.class),
                new SubscriberMethodInfo("onImageUrlUpdated", ImagePreDownloadController.PairKey.class),
                new SubscriberMethodInfo("onDownloadStateUpdate", DownloadTaskManager.DownloadTaskEvent.class),
        });
        subscribers.put(MediaSelectDialogFragment.class, subscriberInfo);

        // Two events for one fragment, both on the main thread; priority 0 and sticky false match
        // the defaults.
        subscriberInfo = new SimpleSubscriberInfo(DownloadedParentListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNewDownloadedTaskIntoAlbum", DownloadTaskManager.NewTaskIntoAlbumEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onDownloadTaskChanged", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(DownloadedParentListFragment.class, subscriberInfo);

        // Modes are mixed in one class: download and retry updates arrive as BACKGROUND and
        // license changes on MAIN, so the two groups can run on different threads.
        subscriberInfo = new SimpleSubscriberInfo(DownloadingListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0, false),
                new SubscriberMethodInfo("onRetryTaskUpdate", DownloadTaskRetryController.RetryUpdateEvent.class, ThreadMode.BACKGROUND, 0, false),
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", license.LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(DownloadingListPresenter.class, subscriberInfo);

        // Only the license handler is pinned to the main thread, and the five short-form handlers
        // run on the posting thread.
        subscriberInfo = new SimpleSubscriberInfo(WebBrowserPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", license.LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onVideoResultRemovedEvent", download.VideoResultStore.RemovedEvent.class),
                new SubscriberMethodInfo("onVideoDetectedEvent", download.VideoResultStore.DetectedEvent.class),
                new SubscriberMethodInfo("onVideoAddedEvent", app.download2.VideoManager.VideoAddedEvent.class),
                new SubscriberMethodInfo("onValidFileDownloadedEvent", ImagePreDownloadController.PairKey.class),
                new SubscriberMethodInfo("onVideoUrlUpdatedEvent", download.VideoResultStore.UrlUpdatedEvent.class),
        });
        subscribers.put(WebBrowserPresenter.class, subscriberInfo);

        subscriberInfo = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onBackgroundAudioPlayInfoUpdate", audio.BackgroundAudioPlayInfoEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(MainActivity.class, subscriberInfo);

        subscriberInfo = new SimpleSubscriberInfo(LicenseStatusObserver.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(LicenseStatusObserver.class, subscriberInfo);

        subscriberInfo = new SimpleSubscriberInfo(DownloadedListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", license.LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(DownloadedListPresenter.class, subscriberInfo);

        // Both handlers take events nested in ImagePreDownloadController, on the main thread.
        subscriberInfo = new SimpleSubscriberInfo(ImageAndVideoDownloadSelectPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onImageDetectFinish", ImagePreDownloadController.EmptyEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onNotDownloadedCountUpdate", ImagePreDownloadController.CountChangedEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(ImageAndVideoDownloadSelectPresenter.class, subscriberInfo);

        // Adding a subscriber means adding a put here with matching names, or leaving it out so
        // that it falls back to reflection.
        subscriberInfo = new SimpleSubscriberInfo(DownloadedListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseStatusEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onShowVideoListener", MediaSelectDialogFragment.TaskSelectEvent.class, ThreadMode.MAIN, 0, false),
                new SubscriberMethodInfo("onSDCardCheckedListener", ScanCompletedEvent.class, ThreadMode.MAIN, 0, false),
        });
        subscribers.put(DownloadedListFragment.class, subscriberInfo);
    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = (SubscriberInfo) subscribers.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
