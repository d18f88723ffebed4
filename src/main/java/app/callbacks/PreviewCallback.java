/*
 * Routes one target object and a kind tag to six callback roles: comparing two Long values,
 * toggling license debug flags, handling title-bar clicks on three screens, applying window insets
 * for a web view container, receiving a cast-device fragment result, and forwarding media metadata
 * to player listeners. Every method casts target to the type its role needs; only onClick looks at
 * kind. The fragment-result path stores the chosen device data, stops device detection, shows the
 * cast loading views, points the cast manager at the new session and switches the player to remote
 * mode.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.tracking.EventTracker;

import app.browser.WebBrowserFragment2;

import zenvitia.controller.ZenviTiaController;

import app.cast.CastSession2;

import caststate.PlayState;

import app.dialog.DeleteDownloadTaskDialog;

import app.downloaded.list.DownloadedParentListFragment;

import licensedebug.DebugConfig;

import app.listeners.DisplayModeClickListener;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;

import app.player.ui2.RemotePlaybackPanel;

import com.applovin.impl.u3_2;
import com.applovin.impl.w3_2;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.welvelix.thvideoplayer.model.TvData;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import common.Logger2;

import androidx.media3.common.Player;

import util.ListenerList;

import model.SourceType;

import playback.CastDeviceListener;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PreviewCallback implements ListenerList.Notifier,
        u3_2.b_2,
        OnApplyWindowInsetsListener,
        androidx.fragment.app.o0_2,
        ToggleItem.ToggleListener,
        TitleBar.ButtonClickListener {
    public final int kind;
    public final Object target;

    public PreviewCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a(Object other) {
        // Both the target and the argument must be Long; the helper's result is returned
        // unchanged.
        return w3_2.c((Long) target, (Long) other);
    }

    @Override
    public void onToggle(int count, boolean checked) {
        LicenseDebugActivity activity = (LicenseDebugActivity) target;
        // Toggle position 2 stores the always-check-license flag and position 4 the
        // test-pro-license flag, each followed by setupItems; any other position is ignored.
        if (count == 2) {
            DebugConfig.proxy.setBoolean(activity, "always_check_license_when_enter_main_ui ", checked);
            activity.setupItems();
        } else if (count == 4) {
            DebugConfig.proxy.setBoolean(activity, "test_pro_license", checked);
            activity.setupItems();
        }
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5:
                DownloadTaskVideoPreviewActivity activity = (DownloadTaskVideoPreviewActivity) target;
                Logger2 logger = DownloadTaskVideoPreviewActivity.LOGGER;
                // The delete dialog is shown first, then a listener scoped to the activity's
                // lifecycle waits for results under request_key_delete_download_task.
                DeleteDownloadTaskDialog.newInstance(activity).showSafely(activity, "DeleteDownloadingTaskDialogFragment");
                FragmentManager fm = activity.getSupportFragmentManager();
                fm.setFragmentResultListener("request_key_delete_download_task", activity,
                        new DisplayModeClickListener(activity));
                return;
            case 6:
                WebBrowserFragment2 webFragment = (WebBrowserFragment2) target;
                Logger2 log = WebBrowserFragment2.LOG;
                // A detached fragment has no activity and requireContext would throw, so the click
                // is ignored in that case.
                if (webFragment.getActivity() != null) {
                    Intent intent = new Intent(webFragment.requireContext(), WebBrowserEditUrlActivity.class);
                    webFragment.editUrlLauncher.launch(intent, null);
                    return;
                } else {
                    return;
                }
            default:
                DownloadedParentListFragment listFragment = (DownloadedParentListFragment) target;
                Logger2 tag = DownloadedParentListFragment.LOG;
                Intent intent = new Intent(listFragment.requireContext(), PasscodeLockActivity.class);
                intent.putExtra("type", 0);
                // Launched through the fragment's result launcher so the passcode screen's outcome
                // returns to the callback registered with it.
                listFragment.pickSecondLauncher.launch(intent, null);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        AndroidWebViewContainer container = (AndroidWebViewContainer) target;
        // Delegates to a static helper on the container, passing the container itself; the
        // helper's insets are what this listener returns.
        return AndroidWebViewContainer.b(container, v, insets);
    }

    @Override
    public void e(Bundle bundle, String requestKey) {
        FullScreenVideoController controller = (FullScreenVideoController) target;
        // tv_data is read as a parcelable and kept on the controller; the session lookup further
        // down reads it, so a bundle without it throws NullPointerException there.
        controller.tvData = (TvData) bundle.getParcelable("tv_data");
        ActivityVideoPlayManager manager = controller.playbackListener.manager;
        CastDeviceListener deviceListener = manager.castDetectManager;
        // Device detection is cancelled once a device has been chosen, if a detector exists.
        if (deviceListener != null) {
            deviceListener.cancel();
        }
        EventTracker.getInstance().trackEvent("detect_cast_device_success", null);
        // The manager's widget controller is cast to the full-screen controller to reach its
        // remote views.
        FullScreenVideoController fullScreen = (FullScreenVideoController) manager.widgetController;
        RemotePlaybackPanel panel = fullScreen.remoteViews;
        if (panel != null) {
            // The panel is inflated before its view holder is read; the content view is then shown
            // and the remote play view hidden, each skipped if null.
            panel.ensureInflated();
            PlayerOverlayController holder = panel.viewHolder;
            if (holder != null) {
                View view = holder.contentView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View remoteView = holder.remotePlayView;
                if (remoteView != null) {
                    remoteView.setVisibility(View.GONE);
                }
            }
        }
        FullScreenVideoController.logger.debug("==============> FullScreenVideoWidgetController > showCastLoading > ");
        ZenviTiaController controller2 = manager.castManager;
        CastSession2 session = controller.tvData.channel;
        // State is reset only when the chosen session differs from the current one: the new
        // session is unmuted, made current, its start time set to 0 and its play state to no
        // media. Choosing the same session again keeps the existing state.
        if (controller2.castDevice != session) {
            session.setMuted(false);
            controller2.castDevice = session;
            controller2.startTime = 0L;
            controller2.playState = PlayState.NO_MEDIA_PRESENT;
        }
        // The player switches to remote mode only after the cast manager holds the session;
        // castPending is set last, after the start_cast event.
        manager.switchPlayerMode(SourceType.Remote);
        EventTracker.getInstance().trackEvent("start_cast", null);
        manager.castPending = true;
    }

    @Override
    public void invoke(Object value) {
        // The target must be the listener holder; the metadata is read from its owner when each
        // listener is notified.
        androidx.media3.exoplayer.c_2.b_2 listenerHolder = (androidx.media3.exoplayer.c_2.b_2) target;
        ((Player.Listener) value).onMediaMetadataChanged(listenerHolder.this$0.U);
    }
}
