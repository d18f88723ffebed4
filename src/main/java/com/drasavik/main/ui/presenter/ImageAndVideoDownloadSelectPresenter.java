/*
 * Backs the screen where the user picks detected images and videos to download. onViewAttached
 * fetches four singleton managers; the image and video loaders check for these and do nothing
 * until they are set. Image entries come from ImagePreDownloadController's per-group url map, and
 * each url is queued as its own worker task. EventBus events from that controller then update or
 * hide the loading animation, based on the group's count of images not yet downloaded.
 * Registration happens in onPresenterCreated and ends in onPresenterDestroyed. SelectedItem and
 * SelectedGroup carry per-row and per-group selection state.
 */
package com.drasavik.main.ui.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import app.contract.DownloadSelectContract;
import app.contract.DownloadSelectView;
import common.ExecutorHolder;
import common.Logger2;
import app.download2.VideoManager;
import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;
import app.download2.ImagePreDownloadController;
import app.downloadtask.DownloadTaskInfo;
import app.downloadtask.TaskProgress;
import app.mvp.BasePresenter;
import app.permission.PermissionRequester;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.ui.tasks.DownloadSearchRunnable;
import app.ui.tasks.FilePathRunnable;
import app.ui.tasks.SaveSelectedDownloadsTask;
import app.ui.tasks.SelectDialogCallback;
import app.ui.tasks.TaskLockQueryRunnable;
import app.ui.tasks.TrackDownloadTask;
import app.util.StringUtils;

import com.applovin.impl.sdk.j0_2;
import com.ironsource.ok_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.ThreadMode;

import obtarex.PresenterView;

public class ImageAndVideoDownloadSelectPresenter extends BasePresenter<DownloadSelectView> implements DownloadSelectContract {


    public static final Logger2 LOG = Logger2.forClass(ImageAndVideoDownloadSelectPresenter.class);
    /**
     * One selectable row: its task info, visibility, selection flag and a modification time.
     */
    public static final class SelectedItem {
        public boolean visible;
        public boolean selected;
        public DownloadTaskInfo info;
        public long lastModified;

    }


    /**
     * A group of rows keyed by a long. getDuration casts the first element of items, so items must
     * hold SelectedItem entries.
     */
    public static final class SelectedGroup {
        public boolean expanded;
        public boolean checked;
        public int count;
        public int total;
        public final long groupKey;
        public final ArrayList items = new ArrayList();

        public SelectedGroup(long key) {
            groupKey = key;
        }

        /**
         * Derives the duration from the first item's savePath using StringUtils.parseDuration. It
         * returns 0 for an empty group or an empty path.
         */
        public final long getDuration() {
            if (items.isEmpty()) {
                return 0L;
            }

            SelectedItem data = (SelectedItem) items.get(0);
            String path = data.info.savePath;
            if (TextUtils.isEmpty(path)) {
                return 0L;
            }

            return StringUtils.parseDuration(path);
        }


    }


    public VideoManager downloadManager;
    public ImagePreDownloadController imageDetectManager;
    public DownloadTaskManager videoManager;
    public DownloadedTaskController fileManager;

    /**
     * A thread-safe set, because it is cleared here and may be read from executor tasks.
     * Refreshing loadImages empties it.
     */
    public final CopyOnWriteArraySet selectedKeys = new CopyOnWriteArraySet();

    @Override
    public final void scanLocalFiles() {
        ExecutorHolder.ioExecutor.execute(new ok_2(this, 1));
    }

    @Override
    public final void startDownload(int type, SparseArray data, ArrayList selectedImages, int index) {
        DownloadSelectView view = this.view;
        if (view == null) {
            return;
        }

        // Add event tracking for start download
        int clickCount = AppPrefs.PREFS.getInt(view.getContext(), 0, "click_download_pictures_or_videos_count") + 1;

        AppPrefs.PREFS.putInt(view.getContext(), clickCount, "click_download_pictures_or_videos_count");

        switch (clickCount) {
            case 1:
                EventTracker.getInstance().trackEvent("start_download_1st", null);
                break;
            case 3:
                EventTracker.getInstance().trackEvent("start_download_3rd", null);
                break;
            case 10:
                EventTracker.getInstance().trackEvent("start_download_10th", null);
                break;
        }

        // The view is captured at call time and handed to the save task on the worker executor.
        ExecutorHolder.workerExecutor.execute(new SaveSelectedDownloadsTask(this, type, data, index, selectedImages, view));
    }

    @Override
    public final void loadImages(int source, String groupId, boolean isRefresh) {
        this.LOG.debug("loadImageData");

        // Nothing loads before onViewAttached has set imageDetectManager or after the view is
        // gone.
        if (view != null && imageDetectManager != null) {
            if (groupId != null) {
                ConcurrentHashMap<String, DownloadTaskInfo> imageUrl = imageDetectManager.entries.get(groupId);
                if (imageUrl == null || imageDetectManager == null) {
                    return;
                }


                // On refresh, earlier selections are dropped before the group's urls are queued
                // again.
                if (isRefresh) {
                    selectedKeys.clear();
                }

                // Each url key in the group gets its own FilePathRunnable through loadImageItem.
                for (String key : imageUrl.keySet()) {
                    if (key == null) {
                        return;
                    }

                    loadImageItem(source, groupId, key);
                }

            }

            // With a null groupId, updateNotDownloadedCount finds no progress and leaves the
            // animation alone.
            updateNotDownloadedCount(groupId);
        }

    }

    @Override
    public final void onPresenterDestroyed() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void checkStoragePermission(PermissionRequester permissionHandler) {
        DownloadSelectView view = this.view;
        int androidVersion = Build.VERSION.SDK_INT;
        if (view != null && permissionHandler != null) {
            // Below API level 30, the read and write external storage permissions are checked
            // before downloading. From 30 on, the download or disclaimer step starts directly.
            if (androidVersion < 30) {
                final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                if (permissionHandler.hasPermissions(permissions)) {
                    try {
                        ((DownloadSelectView) this.view).startDownloadOrDisclaim();
                    } catch (Exception e) {
                        LOG.error("Permission exception :", e);
                    }
                } else {
                    // When permissions are missing, they are requested, and SelectDialogCallback
                    // receives the result with the same requester.
                    permissionHandler.requestPermissions(permissions, new SelectDialogCallback(this, permissionHandler), true, true);
                }
            } else {
                ((DownloadSelectView) view).startDownloadOrDisclaim();
            }
        }

    }

    @Override
    public final void onPresenterCreated() {
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onViewAttached(DownloadSelectView view) {
        DownloadSelectView selectView = view;
        // These four fields must be set before loadImages, loadImageItem, loadVideoData or
        // updateNotDownloadedCount can do any work.
        this.downloadManager = VideoManager.getInstance();
        this.imageDetectManager = ImagePreDownloadController.getInstance(selectView.getContext());
        this.videoManager = DownloadTaskManager.getInstance(selectView.getContext());
        this.fileManager = DownloadedTaskController.getInstance(selectView.getContext());
    }

    /**
     * The animation keeps running while the group still has images not yet downloaded (count above
     * 0) and is hidden at 0 or below. A null group or a missing progress entry leaves it
     * unchanged.
     */
    public final void updateNotDownloadedCount(String groupId) {
        if (view != null) {
            ImagePreDownloadController manager = imageDetectManager;
            TaskProgress progress;
            if (groupId == null) {
                progress = null;
            } else {
                progress = manager.groupCounts.get(groupId);
            }
            if (progress != null) {
                if (progress.notDownloadedCount > 0) {
                    ((DownloadSelectView) this.view).updateLoadingAnimation();
                    return;
                }
                ((DownloadSelectView) this.view).hideLoadingAnimation();
                return;
            }
        }
    }

    @Override
    public final void saveSelection(ArrayList selectedItems, SparseArray sparseMap, boolean isFromComment, String comment, String excludeUrlPrefix) {
        DownloadSelectView view = this.view;
        if (view != null && ((DownloadSelectView) view).getContext() != null) {
            // Selection tracking runs on the I/O executor and is skipped when the view has no
            // context.
            ExecutorHolder.ioExecutor.execute(new TrackDownloadTask(isFromComment, selectedItems, sparseMap, comment, excludeUrlPrefix));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageDetectFinish(ImagePreDownloadController.EmptyEvent finishEvent) {
        this.LOG.debug("onImageDetectFinish");

        DownloadSelectView view = this.view;
        if (view == null) {
            return;
        }


        view.hideLoadingAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotDownloadedCountUpdate(ImagePreDownloadController.CountChangedEvent event) {
        this.LOG.debug("onNotDownloadedCountUpdate, notDownloadedCount: " + event.count);

        if (view == null) {
            return;
        }
        // The event's own group id is used, so any group's change goes through the same count
        // check.
        updateNotDownloadedCount(event.groupId);

    }

    @Override
    public final void onSelectionChanged(ArrayList items) {
        if (view == null) {
            return;
        }
        ExecutorHolder.ioExecutor.execute(new j0_2(1, this, items));
    }

    @Override
    public final void deleteItem(long downloadId) {
        if (view == null) {
            return;
        }
        ExecutorHolder.ioExecutor.execute(new TaskLockQueryRunnable(this, downloadId));
    }


    @Override
    public final void loadVideoData(String type) {
        this.LOG.debug("loadVideoData");

        if (downloadManager == null) {
            return;
        }

        // The video search is queued on the single executor, so consecutive loads run one after
        // another.
        ExecutorHolder.singleExecutor.execute(new DownloadSearchRunnable(0, this, type));
    }

    @Override
    public final void loadImageItem(int type, String groupKey, String imageUrl) {
        if (view == null || imageDetectManager == null) {
            return;
        }
        // The per-url work runs on the worker executor, separate from the single executor used for
        // videos.
        ExecutorHolder.workerExecutor.execute(new FilePathRunnable(this, groupKey, imageUrl, type));
    }


}
