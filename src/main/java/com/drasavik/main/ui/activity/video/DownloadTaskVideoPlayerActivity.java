/*
 * Plays downloaded tasks in a video player and sends the player's menu actions (open-with,
 * details, share, delete, rename) to intents and dialogs that act on the task at the player's
 * current position. The current task is reached through the fragment tagged "VIDEO_FRAGMENT": its
 * play manager's controller holds the cursor, and getCurrentTask moves that cursor to the
 * fragment's index. The bound presenter supplies the list. passStateToFragment asks the presenter
 * to play a request unless a running background player's list can be reused. The presenter then
 * calls back showDownloads with a fresh download cursor, which replaces the old one inside the
 * shared historyCursor. Callbacks for rename, delete, album sync and file transfer update the
 * title bar, dialogs or notifications, and the transfer callbacks leave dialogs alone once state
 * is saved.
 */
package com.drasavik.main.ui.activity.video;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.notification.NotificationHelper;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.activity.ThVideoViewActivity;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.fragment.dialogfragment.VDProgressDialogFragment;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPlayPresenter;

import app.player.PlaybackListener;
import app.player.ActivityVideoPlayManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import app.player.ui2.FloatingVideoView;

import app.util.AndroidUtil;
import utils.MimeTypeUtils;

import contract.VideoPlayPresenterBase;
import contract.DownloadTaskVideoPlayView;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

import app.dialog.TransferProgressDialog;
import app.dialog.FileDetailsDialogFragment;
import app.dialog.RenameDialog2;
import app.dialog.DeleteDownloadTaskDialog;

import app.ui2.VideoViewFragment;

import app.util2.MediaUtils;

import app.ads.loader.HistoryCursor;
import app.ads.loader.DownloadDirProvider;

import app.cursor.DataCursor;

import app.cursor.DownloadCursor;

import model.PlayRequest;
import model.ActionParams;
import model.PlayerAction;

import videoplay.DeleteTaskResultListener;
import videoplay.RenameResultListener;

import common.Logger2;

import app.settings2.AppPrefs;

@PresenterBinding(DownloadTaskVideoPlayPresenter.class)
public class DownloadTaskVideoPlayerActivity extends ThVideoViewActivity<VideoPlayPresenterBase> implements DownloadTaskVideoPlayView, PlaybackListener {

    public static final Logger2 logger = Logger2.forClass(DownloadTaskVideoPlayerActivity.class);

    /**
     * Dispatches on the action's ordinal. 14 opens the video in another app through a chooser, and
     * 15 to 18 show details, share, the delete dialog and rename. Any other ordinal, or a null
     * state, does nothing.
     */
    @Override
    public final void onPlaybackStateChanged(PlayerAction state, ActionParams params) {
        if (state != null) {
            switch (state.ordinal()) {
                case 14:
                    if (params != null) {
                        Uri uri = params.uri;
                        if (uri != null) {
                            // Without the video fragment there is no context to launch from, so
                            // the action is dropped silently.
                            ThVideoViewActivity.VideoPlayerFragment fragment = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
                            if (fragment == null) {
                                break;
                            }
                            Intent intent = new Intent("android.intent.action.VIEW");
                            String mimeType = MimeTypeUtils.getMimeType(fragment.getContext(), uri);
                            if (TextUtils.isEmpty(mimeType) || mimeType.equals("*/*")) {
                                mimeType = "video/*";
                            }
                            // Plain file URIs are handed to other apps through a content URI
                            if (uri.toString().startsWith("file://")
                                    && !uri.toString().startsWith("file:///android_asset/")) {
                                String path = Uri.decode(uri.toString().substring(7));
                                File file = new File(path);
                                uri = AndroidUtil.getFileUri(fragment.getContext(), file);
                            }
                            intent.setDataAndType(uri, mimeType);
                            intent.addFlags(1);
                            try {
                                Intent chooser = Intent.createChooser(intent, fragment.getString(R.string.open_with));
                                chooser.addFlags(1);
                                // Launched from the fragment so the result for request code 1002
                                // is delivered to the fragment. playingWith3rd is set only after a
                                // launch that did not throw.
                                fragment.startActivityForResult(chooser, 1002);
                                fragment.playingWith3rd = true;
                                return;
                            } catch (ActivityNotFoundException | SecurityException e) {
                                VideoViewFragment.LOG.error(null, e);
                                Toast.makeText(fragment.getContext(), R.string.failed_to_play_the_video, 1).show();
                            }
                        }
                    }
                    break;
                case 15:
                    onShowFileDetailsDialog();
                    return;
                case 16:
                    onShareClicked();
                    return;
                case 17:
                    onShowDeleteTaskDialog();
                    return;
                case 18:
                    onRenameBtnClicked();
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public final FloatingVideoView createPlayerView(Context context) {
        return new FloatingVideoView(context);
    }

    /**
     * Shares the current task's file as a one-item list through a file URI built for other apps.
     * Playback is then resumed if paused, and this resume runs even when there is no current task.
     */
    private void onShareClicked() {
        DownloadedTaskData downloadedTaskData = getCurrentTask();
        if (downloadedTaskData != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            String filePath = downloadedTaskData.filePath;
            uris.add(AndroidUtil.getFileUri(this, new File(filePath)));
            MediaUtils.shareMultiple(this, uris);
        }
        ThVideoViewActivity.VideoPlayerFragment fragment = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (fragment != null) {
            fragment.resumePlaybackIfPaused();
        }
    }

    private void onShowFileDetailsDialog() {
        DownloadedTaskData downloadedTaskData = getCurrentTask();
        // The details dialog is added only while the lifecycle is exactly STARTED or RESUMED, so
        // the transaction is never committed while the activity is stopped or not yet started.
        // Container id 0 means the fragment is attached without a view container.
        if (downloadedTaskData != null && (getLifecycle().getCurrentState() == Lifecycle.State.STARTED
                || getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
            FileDetailsDialogFragment fragment = FileDetailsDialogFragment.newInstance(downloadedTaskData);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(0, fragment, "FileDetailsDialogFragment").commit();
        }
    }

    @Override
    public final List<TitleBar.MenuItem> getTitleBarActions() {
        return new ArrayList<>();
    }

    @Override
    public final void passStateToFragment(PlayRequest playRequest) {
        Intent intent = getIntent();
        // Reuse the playlist of the player that is already running in the background
        if (intent != null && intent.getBooleanExtra("open_as_background", false)) {
            VideoPlayerController playbackController = PlayerHolder.getInstance().player;
            DataCursor dataCursor = playbackController != null ? playbackController.cursor : null;
            // Only a non-empty cursor from the background player is reused. Otherwise the request
            // falls through to the presenter at the end.
            if (dataCursor != null && dataCursor.getCount() > 0) {
                Bundle bundle = playRequest.extras;
                if (bundle == null) {
                    bundle = new Bundle();
                } else {
                    // Copying keeps the request's original bundle unchanged. The controller's
                    // extras are then merged over the copy, so a key present in both takes the
                    // controller's value.
                    bundle = new Bundle(bundle);
                }
                Bundle bundle1 = playbackController.playExtras;
                if (bundle1 != null) {
                    bundle.putAll(bundle1);
                }
                int index = playRequest.index;
                // A negative index means no position was asked for, and the background player's
                // position is used instead; for example, -1 with currentIndex 3 resumes at 3.
                if (index < 0) {
                    index = playbackController.currentIndex;
                }
                playRequest.extras = bundle;
                ThVideoViewActivity.VideoPlayerFragment fragment = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
                if (fragment == null) {
                    // If the fragment is missing, the reused-list request is dropped, and the
                    // presenter is not asked either.
                    return;
                }
                fragment.setVideoAdapter(dataCursor, bundle, index);
                return;
            }
        }
        // Normal path: the presenter loads the task list for the request and later answers through
        // showDownloads.
        presenterHolder.getOrCreatePresenter().playVideo(playRequest);
    }

    @Override
    public final void handleFragmentIndex(int index) {
        super.handleFragmentIndex(index);
        ThVideoViewActivity.VideoPlayerFragment videoPlayerFragment = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        // Fragment, play manager and controller may each be null. Any missing link leaves the
        // cursor null, and the presenter is then not called.
        DataCursor dataCursor = null;
        if (videoPlayerFragment != null) {
            ActivityVideoPlayManager videoPlayManager = videoPlayerFragment.videoPlayManager;
            if (videoPlayManager != null) {
                VideoPlayerController videoPlayerController = videoPlayManager.playbackController;
                if (videoPlayerController != null) {
                    dataCursor = videoPlayerController.cursor;
                }
            }
        }
        if (dataCursor != null) {
            // The cursor's long at the given index is used as the task id. The presenter receives
            // it twice: first for shareTask, then for playWebUrl.
            long positionTaskId = dataCursor.getLong(index);
            presenterHolder.getOrCreatePresenter().shareTask(positionTaskId);
            presenterHolder.getOrCreatePresenter().playWebUrl(positionTaskId);
        }
    }

    private void onRenameBtnClicked() {
        DownloadedTaskData downloadedTaskData = getCurrentTask();
        if (downloadedTaskData != null) {
            // The dialog gets the current file name and a listener that holds this activity and
            // the task captured at this moment.
            RenameDialog2.newInstance(downloadedTaskData.getFileName(), new RenameResultListener(this, downloadedTaskData)).show(getSupportFragmentManager(), "RenameFileDialogFragment");
        }
    }

    /**
     * Finds the rename dialog by the same tag used when it was shown, and does nothing if it is no
     * longer present.
     */
    public final void dismissRenameDialog() {
        RenameDialog2 dialog = (RenameDialog2) getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the task at the fragment's current index. It returns null when the fragment, play
     * manager, controller or cursor is missing, or when the cursor is closed.
     */
    public final DownloadedTaskData getCurrentTask() {
        DataCursor adapterData = null;
        ThVideoViewActivity.VideoPlayerFragment fragment = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (fragment != null) {
            ActivityVideoPlayManager videoPlayManager = fragment.videoPlayManager;
            if (videoPlayManager != null) {
                VideoPlayerController videoPlayerController = videoPlayManager.playbackController;
                if (videoPlayerController != null) {
                    adapterData = videoPlayerController.cursor;
                }
            }
        }
        if (adapterData != null) {
            // The cast requires the controller's cursor to be a HistoryCursor, like the one
            // showDownloads installs; any other DataCursor type would throw ClassCastException
            // here.
            HistoryCursor cursor2 = (HistoryCursor) adapterData;
            ThVideoViewActivity.VideoPlayerFragment videoPlayerFragment = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            int index = videoPlayerFragment == null ? -1 : videoPlayerFragment.getCurrentIndex();
            if (!cursor2.isClosed()) {
                // The shared delegate is moved on every call because the player walks the same
                // cursor, so its position cannot be relied on from an earlier read.
                cursor2.delegate.moveToPosition(index);
                return cursor2.delegate.getTaskData();
            }
        }
        return null;
    }

    private void onShowDeleteTaskDialog() {
        DownloadedTaskData downloadedTaskData = getCurrentTask();
        if (downloadedTaskData != null) {
            DeleteDownloadTaskDialog fragment = DeleteDownloadTaskDialog.newInstance(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(0, fragment, "DeleteDownloadingTaskDialogFragment").commit();
            // Listens on request_key_delete_download_task with this activity as lifecycle owner.
            // The listener holds the task captured now, so a later change of player position does
            // not change which task it acts on.
            getSupportFragmentManager().setFragmentResultListener("request_key_delete_download_task", this, new DeleteTaskResultListener(this, downloadedTaskData));
        }
    }

    @Override
    public final void onRenameConfirmed(String fileName) {
        // An empty name leaves the title text as it was, but the title bar is still refreshed and
        // playback is reloaded either way.
        if (!TextUtils.isEmpty(fileName) && findTitleBar() != null) {
            findTitleBar().setTitleText(fileName);
        }
        refreshTitleBar();
        reloadPlayback();
    }

    /** The task shown was deleted: the player closes. */
    @Override
    public final void onDownloadCompleted() {
        finish();
    }

    @Override
    public final void onRenameNameExists() {
        dismissRenameDialog();
        Toast.makeText(this, R.string.name_exist, 0).show();
    }

    @Override
    public final void onSyncFinished(int succeedCount, int failedCount, int totalCount) {
        // Does nothing if the sync dialog is no longer shown, since the result is written into
        // that dialog's views.
        VDProgressDialogFragment fragment = (VDProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("SyncToSystemAlbumProgressDialogFragment");
        if (fragment == null) {
            return;
        }
        // Any failure makes the message report the failed count; otherwise it reports the
        // succeeded count. For example, 5 succeeded and 2 failed selects the failed plural for 2.
        String message = failedCount > 0 ? getResources().getQuantityString(R.plurals.sync_failed_with_failed_file_count, failedCount, Integer.valueOf(failedCount)) : getResources().getQuantityString(R.plurals.sync_succeed, succeedCount, Integer.valueOf(succeedCount));
        fragment.progressView.setVisibility(8);
        fragment.resultView.setVisibility(0);
        fragment.iconImageView.setImageResource(R.drawable.ic_vector_sync_succeed);
        VDProgressDialogFragment.setTextOrHide(fragment.titleTextView, message);
        VDProgressDialogFragment.setTextOrHide(fragment.messageTextView, null);
        // The dialog starts non-cancelable while syncing and becomes cancelable only here, once
        // the result is shown.
        fragment.setCancelable(true);
    }

    @Override
    public final void showSyncProgressDialog(int fileCount) {
        VDProgressDialogFragment.ProgressParam progressParam = new VDProgressDialogFragment.ProgressParam();
        progressParam.title = getString(R.string.sync_files);
        progressParam.cancelable = false;
        progressParam.hasProgress = true;
        VDProgressDialogFragment fragment = new VDProgressDialogFragment();
        fragment.setCancelable(progressParam.cancelable);
        Bundle bundle = new Bundle();
        bundle.putParcelable("init_progress_param", progressParam);
        bundle.putString("ad_scene", "N_DialogExport");
        fragment.setArguments(bundle);
        // The tag must match the one onSyncFinished looks up, or the result is never shown in this
        // dialog.
        fragment.showSafely(this, "SyncToSystemAlbumProgressDialogFragment");
        getSupportFragmentManager().setFragmentResultListener("vd_progress_dialog_on_dismiss", this, new com.applovin.impl.sdk.ad.n_2(this));
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots unless the user allows them
        if (!AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(8192, 8192);
        }
        Intent intent = getIntent();
        // Without an intent there is no task to play, so the activity closes.
        if (intent == null) {
            finish();
            return;
        }
        long taskId = intent.getLongExtra("task_id", 0L);
        boolean openAsBackground = intent.getBooleanExtra("open_as_background", false);
        // A missing task id reads as 0 and is accepted only when reusing a background player.
        // Otherwise the method logs and returns early, skipping the title bar styling and the
        // counter reset, while the activity stays open.
        if (taskId <= 0 && !openAsBackground) {
            logger.info("No task id set");
            return;
        }
        TitleBar titleBar = findTitleBar();
        if (titleBar != null) {
            TitleBar.Configure configure = titleBar.getConfigure();
            Drawable drawable = getDrawable(R.drawable.shape_bg_titlebar_popup_menu_video_player);
            titleBar.popupBackground = drawable;
            titleBar.backgroundColor = getColor(R.color.transparent);
            titleBar.titleTextColor = getColor(R.color.text_common_color_first);
            titleBar.iconColor = getColor(R.color.text_common_color_first);
            // Colors and popup background are set on the bar's fields first, and take effect only
            // when the configure object applies them.
            configure.apply();
        }
        // Resets the count of downloads not yet checked to 0 once a task is opened in the player.
        AppPrefs.PREFS.setInt(this, 0, "download_complete_not_checked_count");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the download-result notification each time the player comes to the front.
        NotificationHelper.cancel(NotificationHelper.ID_DOWNLOAD_RESULT, this);
    }

    @Override
    public final void onTransferComplete(int succeeded, int failed, int destStorage, long total) {
        if (this.stateSaved) {
            return;
        }
        Fragment f = getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment");
        if (f instanceof TransferProgressDialog) {
            // Fewer finished than total is treated as partial and shows the succeeded count. If
            // all finished with failures, the failed count is shown; otherwise the total. For
            // example, total 10 with 7 succeeded and 1 failed gives 8 < 10, so showSucceeded(7).
            if (succeeded + failed < total) {
                ((TransferProgressDialog) f).showSucceeded(succeeded);
            } else if (failed > 0) {
                ((TransferProgressDialog) f).showFailed(failed);
            } else {
                ((TransferProgressDialog) f).showSucceeded(total);
            }
            return;
        }
        // Without the dialog, a notification reports the total and the destination label. The
        // label is the emulated storage path, or the SD card string when the directory lies
        // elsewhere; a null directory keeps the path label.
        File dir = DownloadDirProvider.getDirectory(destStorage, this);
        String name = "/storage/emulated/0";
        if (!(dir == null || dir.getAbsolutePath().startsWith("/storage/emulated/0"))) {
            name = getString(R.string.sd_card);
        }
        NotificationHelper.showNotification(this, 100, getResources().getQuantityString(R.plurals.transfer_succeed, (int) total, total, name));
    }

    @Override
    public final void onTransferStart(long total) {
        logger.info("onTransferStart");
        if (!this.stateSaved) {
            // Skipped after state is saved, so no dialog exists and the later callbacks fall back
            // to notifications.
            TransferProgressDialog.showProgress(this, total);
        }
    }

    @Override
    public final void onTransferProgress(
        long copiedSize,
        long copiedTotal,
        long currentDirSize,
        long currentDirTotal) {
        if (stateSaved) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment");
        if (fragment instanceof TransferProgressDialog) {
            ((TransferProgressDialog) fragment).updateProgress(copiedSize, copiedTotal, currentDirSize, currentDirTotal);
        } else {
            // Without the dialog, the current directory's percentage goes to a notification; for
            // example, 30 of 120 gives 25. Multiplying before dividing keeps integer precision.
            NotificationHelper.showNotification(this, (int) ((currentDirSize * 100) / currentDirTotal), "");
        }
    }

    /** The player's list: a reload hands it the new download cursor in place of the old one. */
    public final HistoryCursor historyCursor = new HistoryCursor();

    @Override
    public final void showDownloads(DownloadCursor downloadCursor, Bundle bundle, int index) {
        // Closes the previous delegate before swapping in the new one, so the same HistoryCursor
        // object stays with the player across reloads and only its contents change. On the first
        // call there is nothing to close.
        var previous = historyCursor.delegate;
        if (previous != null) {
            previous.close();
        }
        historyCursor.delegate = downloadCursor;
        ThVideoViewActivity.VideoPlayerFragment videoPlayerFragment = (ThVideoViewActivity.VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        // The swap already happened, so even without the fragment, getCurrentTask will later read
        // the new cursor once a fragment is attached to it.
        if (videoPlayerFragment == null) {
            return;
        }
        videoPlayerFragment.setVideoAdapter(historyCursor, bundle, index);
    }
}
