/*
 * Routes a click to one of six actions, chosen by the mode given at construction. The target is
 * cast to the type that mode expects. Mode 0 opens the playback speed popup. Mode 2 closes the
 * tips activity. Mode 3 opens settings or Wi-Fi settings. Mode 4 dismisses the navigation dialog.
 * Every other mode opens a downloaded file in an outside app, and on success asks the list's
 * presenter to delete the task. Mode 1 forwards the view to Em.a.
 */
package app.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.inmobi.media.Em;
import com.inmobi.media.Fm;
import com.ironsource.adqualitysdk.sdk.R;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.browser.DownloadingListFragment;
import app.dialog.TryDownloadNavigationDialog;
import app.downloaded.list.DownloadedListFragment;
import app.lock.LockManager;
import app.notification.NotificationHelper;
import app.pager.VideoPlayerController;
import app.player.ui2.PlaySpeedPopupView;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import app.download2.DownloadTaskManager;
import model.PlaySpeedInfo;
import settings.PlaybackSettingsManager;

public final class DispatchClickListener implements View.OnClickListener{
    public final int mode;
    public final Object target;

    public DispatchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) this.target;
                VideoPlayerController controller = widgets.getPlayer();
                if (controller != null) {
                    // Nothing happens without a player, so the popup is never shown for a detached
                    // controller.
                    Context context = widgets.bottomBar.getContext();
                    PlaySpeedInfo currentSpeed = PlaybackSettingsManager.getPlaySpeed(context);
                    // values() returns the enum in declaration order, so the current speed's
                    // ordinal is also its index in this list.
                    List<PlaySpeedInfo> speedsList = Arrays.asList(PlaySpeedInfo.values());
                    PlaySpeedPopupView popupView = new PlaySpeedPopupView(context);
                    // The popup is kept on the widgets so that the speed callback set below
                    // attaches to this same instance.
                    widgets.playlistData = popupView;
                    popupView.showSpeeds(currentSpeed.ordinal(), speedsList);
                    // Slide the popup content in from the bottom
                    Animation animation = AnimationUtils.loadAnimation(popupView.context, R.anim.slide_up);
                    View contentView = popupView.speedGrid;
                    contentView.clearAnimation();
                    // loadAnimation throws rather than returning null when a resource is missing.
                    // The check only keeps startAnimation from getting null.
                    if (animation != null) {
                        contentView.startAnimation(animation);
                    }
                    // PlaySpeedListener keeps a reference to the widgets, so a chosen speed is
                    // applied through them.
                    widgets.playlistData.setPlaySpeedCallback(new PlaySpeedListener(widgets));
                }
                break;
            }
            case 1:
                Em.a((Fm) this.target, view);
                break;
            case 2:
                DownloadFromAppTipsActivity headers = (DownloadFromAppTipsActivity) this.target;
                headers.finish();
                break;
            case 3:
                DownloadingListFragment fragment = (DownloadingListFragment) target;
                // There are three outcomes. With the tab selected and the Wi-Fi reminder not yet
                // shown, app settings open with the animation extra. With the tab selected and the
                // reminder already shown, nothing happens. With the tab not selected, system Wi-Fi
                // settings open.
                if (fragment.tabSelected) {
                    if (!fragment.wifiRemindShown) {
                        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
                        intent.putExtra("intent_extra_is_need_animation", true);
                        fragment.startActivity(intent);
                    }
                }
                else {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    fragment.startActivity(intent);
                }
                break;
            case 4:
                TryDownloadNavigationDialog dialog = (TryDownloadNavigationDialog) this.target;
                Activity activity = dialog.getActivity();
                // The dialog is dismissed only when hosted by MainActivity. In any other activity
                // the click has no effect.
                if (activity instanceof MainActivity) {
                    dialog.dismiss();
                }
                break;
            default: {
                DownloadedListFragment.BottomBarMoreFragment moreFragment = (DownloadedListFragment.BottomBarMoreFragment) this.target;
                // The event is tracked before the launch, so it counts attempts, including those
                // where no app can open the file.
                EventTracker.getInstance().trackEvent("click_open_with", null);
                // The sheet is dismissed before the launch. It is gone even when the launch fails
                // below, and requireContext still works because dismissal does not detach it at
                // once.
                moreFragment.dismissAllowingStateLoss();
                Context context = moreFragment.requireContext();
                DownloadedTaskData downloadedTaskData = moreFragment.selectedData;
                // The notification id is the task id narrowed to int, which keeps its low 32 bits.
                // A task id above Integer.MAX_VALUE therefore maps to a different int.
                NotificationHelper.cancelNotification((int) downloadedTaskData.taskId, context);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String urlVideo = downloadedTaskData.filePath;
                String type = null;
                // The first match wins. A task with download progress counts as video before its
                // path is checked for audio, GIF or image. With no match the type stays null.
                if (downloadedTaskData.hasDownloadProgress()) {
                    type = "video/*";
                } else if (DownloadTaskManager.isAudioFile(urlVideo)) {
                    type = "audio/*";
                } else if (DownloadTaskManager.isGifFile(urlVideo)) {
                    type = "image/gif";
                } else if (DownloadTaskManager.isImageFile(urlVideo)) {
                    type = "image/*";
                }
                // The file is built from the same path used for the type checks above.
                File file = new File(downloadedTaskData.filePath);
                Uri uri = AndroidUtil.getFileUri(moreFragment.getContext(), file);
                // This flag lets the receiving app read the content URI that getFileUri returns.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A null type leaves the intent with only the data URI, and the system then
                // chooses a handler from the URI alone.
                intent.setDataAndType(uri, type);
                try {
                    moreFragment.startActivity(intent);
                    // This runs only when startActivity returned without throwing.
                    LockManager.getInstance().skipNextLock(moreFragment.getContext());
                    if (moreFragment.getParentFragment() instanceof DownloadedListFragment) {
                        DownloadedListFragment parentFragment = (DownloadedListFragment) moreFragment.getParentFragment();
                        parentFragment.setEditMode(false);
                        // Edit mode is cleared before the delete request, and both happen only
                        // when the parent is a downloaded list.
                        parentFragment.presenterHolder.getPresenter().deleteDownloadedTask(downloadedTaskData.taskId);
                    }
                }
                catch (ActivityNotFoundException e) {
                    // If no app handles the intent, the error is logged and the method returns. No
                    // lock skip, edit-mode change or delete takes place.
                    DownloadedListFragment.LOG.e(null, e);
                    return;
                }
                break;
            }
        }
    }
}
