/*
 * Another type-coded click listener: the constructor's type picks a branch and target is cast to
 * what that branch expects, so each creator must pair them. Type 0 is the floating audio close
 * button, 3 captures a video frame, 4 and 5 serve download screens, and any type above 5 opens a
 * downloaded task.
 */
package app.player;

import audio.BackgroundAudioPlayInfoEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.browser.DownloadingListFragment;
import app.dialog.TransferProgressDialog;
import app.downloaded.list.DownloadedListFragment;
import common.Logger2;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import app.player.ui2.VideoPlayer;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import com.welvelix.thvideoplayer.ui.view.VideoCoverView;
import com.drasavik.main.ui.activity.SettingActivity;

public final class PlayerClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public PlayerClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                BackgroundAudioFloatingManager m = (BackgroundAudioFloatingManager) target;
                VideoPlayerController pc0 = PlayerHolder.getInstance().player;
                // Close releases any player, calls takePlayer on the holder and posts a play-info
                // event before removing the window; detachFloating comes last so the window goes
                // away whatever the event's subscribers did.
                if (pc0 != null) pc0.release();
                PlayerHolder.getInstance().takePlayer();
                org.greenrobot.eventbus.EventBus.getDefault().post(new BackgroundAudioPlayInfoEvent());
                m.detachFloating();
                return;
            case 1:
                io.bidmachine.media3.ui.c_2 controlView = (io.bidmachine.media3.ui.c_2) target;
                boolean nextFavState = !controlView.l0;
                controlView.k(nextFavState);
                return;
            case 2:
                ((v30.b_2) target).invoke();
                return;
            case 3:
                VideoCoverView videoCoverView = (VideoCoverView) target;
                Logger2 coverLog = VideoCoverView.logger;
                // Tracked before the checks, so the click is counted even when no frame is
                // captured.
                EventTracker.getInstance().trackEvent("click_screenshot", null);
                VideoCoverView.Listener coverListener = videoCoverView.listener;
                // Each link from the cover view's listener to the video view may be missing, and
                // any null ends the click without a capture; the listener must be a
                // PlayerUiController.ControlPanelHolder or the cast throws.
                if (coverListener == null) {
                    return;
                }
                ActivityVideoPlayManager.PlaybackListener outerListener = ((PlayerUiController.ControlPanelHolder) coverListener).outer.playbackListener;
                if (outerListener == null) {
                    return;
                }
                ActivityVideoPlayManager activityVideoPlayManager = outerListener.manager;
                VideoPlayerController pc1 = activityVideoPlayManager.playbackController;
                if (pc1 == null) {
                    return;
                }
                VideoPlayer player = pc1.getVideoView();
                if (player == null) {
                    return;
                }
                Bitmap bmCaptured = player.captureFrame();
                activityVideoPlayManager.fragmentCallback.fragment.saveVideoCapture(bmCaptured);
                return;
            case 4:
                DownloadingListFragment downloader = (DownloadingListFragment) (this.target);
                View linearLayout = downloader.downloadPathLayout;
                // 8 is View.GONE; the tip is hidden and the "download_path_tips" preference set to
                // false, so the choice persists.
                final int visibility = 8;
                linearLayout.setVisibility(visibility);
                Context context = downloader.requireContext();
                AppPrefs.PREFS.setBoolean(context, "download_path_tips", false);
                return;
            case 5:
                TransferProgressDialog transferProgressDialog = (TransferProgressDialog) target;
                Fragment fragment = transferProgressDialog.getParentFragment();
                // The downloaded list refreshes only while its lifecycle is active, and a copy
                // running from SettingActivity is cancelled unless that activity is finishing;
                // both hosts are checked with instanceof, so either may be absent.
                if (fragment instanceof DownloadedListFragment) {
                    DownloadedListFragment downloadedListFragment = (DownloadedListFragment) fragment;
                    if (!downloadedListFragment.isLifecycleInactive()) {
                        downloadedListFragment.refreshTasks();
                    }
                }
                FragmentActivity activity = transferProgressDialog.getActivity();
                if (activity instanceof SettingActivity) {
                    SettingActivity settingActivity = (SettingActivity) activity;
                    if (!settingActivity.isFinishing()) {
                        settingActivity.presenterHolder.getPresenter().cancelCopy();
                    }
                }
                return;
            default:
                DownloadedListFragment.BottomBarMoreFragment bottomBarMoreFragment = (DownloadedListFragment.BottomBarMoreFragment) target;
                // Opens the selected item only when the parent fragment is a
                // DownloadedListFragment; otherwise the click does nothing.
                if (bottomBarMoreFragment.getParentFragment() instanceof DownloadedListFragment) {
                    ((DownloadedListFragment) bottomBarMoreFragment.getParentFragment()).openDownloadedTask(bottomBarMoreFragment.selectedData);
                }
                return;
        }
    }
}
