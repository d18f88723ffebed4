package app.mediaui;

import app.browser.WebBrowserFragment2;
import app.download2.BottomDialogFragment;
import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskRetryController;
import app.download2.ImagePreDownloadController;
import app.dialog.MediaSelectDialogFragment;
import app.downloaded.list.DownloadedParentListFragment;
import app.downloaded.list.DownloadedListFragment;
import app.license.LicenseStatusChangedEvent;
import app.main.LicenseStatusObserver;
import app.model.MediaEventMessage;
import app.player.BackgroundAudioPlayInfo;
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

/**
 * Maps each subscriber class to its list of handler entries. Every entry names its handler method
 * with a string, so renaming a handler method does not update this table.
 */
public final class EventBusSubscriberIndex implements k90.c_2 {
    /**
     * Filled once by the static block below and shared by every instance, so all instances return
     * the same entries.
     */
    public static final HashMap subscribers = new HashMap();

    static {
        // ThreadMode.MAIN delivers to the main thread, so handlers here may touch views.
        k90.a_2 subscriberInfo = new k90.a_2(WebBrowserFragment2.class, new k90.d_2[]{
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(WebBrowserFragment2.class, subscriberInfo);

        // BACKGROUND keeps download progress work off the main thread.
        subscriberInfo = new k90.a_2(DownloadService.class, new k90.d_2[]{
                new k90.d_2("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0),
        });
        subscribers.put(DownloadService.class, subscriberInfo);

        // These entries give no ThreadMode, so they use the shorter constructor and its own
        // defaults.
        subscriberInfo = new k90.a_2(DownloadBottomSheetView.class, new k90.d_2[]{
                new k90.d_2("onValidFileDownloadedEvent", ImagePreDownloadController.PairKey.class),
                new k90.d_2("onVideoUrlUpdatedEvent", BottomDialogFragment.VideoUrlUpdatedEvent.class),
        });
        subscribers.put(DownloadBottomSheetView.class, subscriberInfo);

        // The same event type can reach several subscribers with different thread modes. Here it
        // is MAIN, while DownloadService and MainPresenter take it on BACKGROUND.
        subscriberInfo = new k90.a_2(DownloadedAlbumListPresenter.class, new k90.d_2[]{
                new k90.d_2("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.MAIN, 0),
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(DownloadedAlbumListPresenter.class, subscriberInfo);

        subscriberInfo = new k90.a_2(VaultActivity.class, new k90.d_2[]{
                new k90.d_2("onBackgroundAudioPlayInfoUpdate", BackgroundAudioPlayInfo.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(VaultActivity.class, subscriberInfo);

        subscriberInfo = new k90.a_2(SettingActivity.class, new k90.d_2[]{
                new k90.d_2("onSdCardStateChangedEvent", MediaEventMessage.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(SettingActivity.class, subscriberInfo);

        subscriberInfo = new k90.a_2(MainPresenter.class, new k90.d_2[]{
                new k90.d_2("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0),
        });
        subscribers.put(MainPresenter.class, subscriberInfo);

        subscriberInfo = new k90.a_2(DownloadTaskRetryController.class, new k90.d_2[]{
                new k90.d_2("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0),
        });
        subscribers.put(DownloadTaskRetryController.class, subscriberInfo);

        subscriberInfo = new k90.a_2(HomePresenter.class, new k90.d_2[]{
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(HomePresenter.class, subscriberInfo);

        subscriberInfo = new k90.a_2(MediaSelectDialogFragment.class, new k90.d_2[]{
                new k90.d_2("onVideoUrlUpdated", BottomDialogFragment.VideoUrlUpdatedEvent.class),
                new k90.d_2("onImageUrlUpdated", ImagePreDownloadController.PairKey.class),
                new k90.d_2("onDownloadStateUpdate", BottomDialogFragment.DownloadStateUpdateEvent.class),
        });
        subscribers.put(MediaSelectDialogFragment.class, subscriberInfo);

        subscriberInfo = new k90.a_2(DownloadedParentListFragment.class, new k90.d_2[]{
                new k90.d_2("onNewDownloadedTaskIntoAlbum", DownloadTaskManager.NewTaskIntoAlbumEvent.class, ThreadMode.MAIN, 0),
                new k90.d_2("onDownloadTaskChanged", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(DownloadedParentListFragment.class, subscriberInfo);

        // This class mixes thread modes. Its two download handlers must not touch views, while its
        // license handler runs on MAIN.
        subscriberInfo = new k90.a_2(DownloadingListPresenter.class, new k90.d_2[]{
                new k90.d_2("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.BACKGROUND, 0),
                new k90.d_2("onRetryTaskUpdate", DownloadTaskRetryController.RetryUpdateEvent.class, ThreadMode.BACKGROUND, 0),
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(DownloadingListPresenter.class, subscriberInfo);

        subscriberInfo = new k90.a_2(WebBrowserPresenter.class, new k90.d_2[]{
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
                new k90.d_2("onVideoResultRemovedEvent", BottomDialogFragment.VideoResultRemovedEvent.class),
                new k90.d_2("onVideoDetectedEvent", BottomDialogFragment.VideoDetectedEvent.class),
                new k90.d_2("onValidFileDownloadedEvent", ImagePreDownloadController.PairKey.class),
                new k90.d_2("onVideoUrlUpdatedEvent", BottomDialogFragment.VideoUrlUpdatedEvent.class),
        });
        subscribers.put(WebBrowserPresenter.class, subscriberInfo);

        subscriberInfo = new k90.a_2(MainActivity.class, new k90.d_2[]{
                new k90.d_2("onBackgroundAudioPlayInfoUpdate", BackgroundAudioPlayInfo.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(MainActivity.class, subscriberInfo);

        subscriberInfo = new k90.a_2(LicenseStatusObserver.class, new k90.d_2[]{
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(LicenseStatusObserver.class, subscriberInfo);

        subscriberInfo = new k90.a_2(DownloadedListPresenter.class, new k90.d_2[]{
                new k90.d_2("onDownloadTaskUpdate", DownloadTaskManager.DownloadTaskEvent.class, ThreadMode.MAIN, 0),
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(DownloadedListPresenter.class, subscriberInfo);

        subscriberInfo = new k90.a_2(ImageAndVideoDownloadSelectPresenter.class, new k90.d_2[]{
                new k90.d_2("onImageDetectFinish", ImagePreDownloadController.Marker.class, ThreadMode.MAIN, 0),
                new k90.d_2("onNotDownloadedCountUpdate", ImagePreDownloadController.CountChangedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(ImageAndVideoDownloadSelectPresenter.class, subscriberInfo);

        subscriberInfo = new k90.a_2(DownloadedListFragment.class, new k90.d_2[]{
                new k90.d_2("onLicenseStatusChangedEvent", LicenseStatusChangedEvent.class, ThreadMode.MAIN, 0),
                new k90.d_2("onShowVideoListener", MediaSelectDialogFragment.TaskSelectEvent.class, ThreadMode.MAIN, 0),
                new k90.d_2("onSDCardCheckedListener", ScanCompletedEvent.class, ThreadMode.MAIN, 0),
        });
        subscribers.put(DownloadedListFragment.class, subscriberInfo);
    }

    /**
     * Returns null for any class without an entry, including subclasses of listed classes, because
     * the lookup is by exact class.
     */
    @Override
    public final k90.b_2 a(Class<?> subscriberClass) {
        k90.b_2 info = (k90.b_2) subscribers.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
