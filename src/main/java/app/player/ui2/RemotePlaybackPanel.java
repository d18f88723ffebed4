package app.player.ui2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.view.LockView;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;

import app.player.ControllerHolder;
import app.player.FullScreenVideoController;
import app.ui2.VideoViewFragment;
import zenvitia.controller.ZenviTiaController;
import app.player.FetchCompleteListener;
import common.Logger2;
import helpers.LogHolder;
import handlers.SwitchClickListener;
import model.ActionParams;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * RemotePlaybackPanel manages the remote playback overlay display.
 * It lazily inflates the remote playback layout into the player panel
 * and removes it again on release.
 */
public final class RemotePlaybackPanel {

    /**
     * Instance fields hold per-panel state; only this logger is shared by every panel.
     */
    public static final Logger2 LOG = new Logger2("RemotePlaybackPanel");

    public final FrameLayout container;
    public final ControllerHolder controller;

    public View rootView;
    /**
     * Guards ensureInflated against adding the layout twice; release() resets it so the panel can
     * be inflated again.
     */
    public boolean inflated;
    /**
     * Set once and never cleared, so release() tears down at most once.
     */
    public boolean released;
    public PlayerOverlayController viewHolder;
    /** The view the panel is sized to on its first layout (widget.PanelLayoutTask sets laidOut). */
    public View anchorView;
    public boolean laidOut;

    /**
     * Create a new RemotePlaybackPanel.
     *
     * @param fragment      the parent fragment
     * @param container     the parent container (player-panel)
     * @param controller    the video controller holder
     */
    public RemotePlaybackPanel(
            VideoViewFragment fragment,
            FrameLayout container,
            ControllerHolder controller
    ) {
        this.container = container;
        this.controller = controller;
    }

    /**
     * Release all resources. After this call the panel cannot be reused.
     */
    public final void release() {
        // A second release() returns here. That keeps the receiver from being unregistered twice,
        // which would throw IllegalArgumentException.
        if (released) {
            return;
        }
        released = true;

        if (viewHolder != null) {
            VideoBottomBarView bottomBarView = viewHolder.bottomBarView;
            if (bottomBarView != null) {
                // The receiver is unregistered before viewHolder is cleared, while the bottom bar
                // is still reachable.
                bottomBarView.context.unregisterReceiver(bottomBarView.receiver);
            }
        }

        // Removes every child of the container, not only the remote layout.
        container.removeAllViews();
        rootView = null;
        viewHolder = null;
        inflated = false;
    }

    /**
     * Inflate the remote playback layout into the player-panel container.
     * Safe to call multiple times — no-op if already inflated.
     */
    public final void ensureInflated() {
        // No-op while inflated; after release() a call inflates afresh.
        if (inflated) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // attachToRoot is true, so the layout is added to container, and the returned view is the
        // container itself.
        rootView = inflater.inflate(R.layout.th_view_remote_play, container, true);

        FullScreenVideoController screenController = controller.controller;

        // Create and initialize the ViewHolder
        viewHolder = new PlayerOverlayController(
                rootView,
                controller
        );

        // Titlebar and lockView are null-checked below, but bottomBarView is used directly, so the
        // layout must contain remote_view_video_bottom_bar.
        final Context context = screenController.context;
        viewHolder.titleBar = (TitleBar) rootView.findViewById(R.id.remote_title_bar);
        viewHolder.contentView = rootView.findViewById(R.id.remote_rl_cast_loading);
        viewHolder.remotePlayView = (VideoRemotePlayView) rootView.findViewById(R.id.remote_view_video_remote_play);
        viewHolder.bottomBarView = (VideoBottomBarView) rootView.findViewById(R.id.remote_view_video_bottom_bar);
        viewHolder.bottomContainer = (FrameLayout) rootView.findViewById(R.id.remote_bottom_container);
        viewHolder.lockView = (LockView) rootView.findViewById(R.id.remote_lock_view);

        // Set up the title bar only while the fragment is attached to an activity
        if (screenController.fragment.getActivity() != null) {
            TitleBar titleBar = viewHolder.titleBar;
            if (titleBar != null) {
                Context barContext = screenController.context;
                TitleBar.Configure configure = titleBar.getConfigure();
                configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new SwitchClickListener(viewHolder, 1));
                configure.setTitleMode(2);
                titleBar.titleTextColor = barContext.getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
                titleBar.iconColor = barContext.getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
                TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.MIDDLE;
                configure.refreshTitle();
                configure.setBackgroundColorRes(R.color.transparent);
                // Window insets are applied only on API 30 and above.
                titleBar.applyWindowInsets = Build.VERSION.SDK_INT >= 30;
                titleBar.titleElevation = 0.0F;
                configure.setDividerVisible(false);
                titleBar.callback = new TitleBarCallback(viewHolder);
                configure.apply();
            }
        }

        // Runs after every view field above has been assigned.
        viewHolder.bindViews();
        LockView lockView = viewHolder.lockView;

        if (lockView != null) {
            lockView.setLockViewCallback(new FetchCompleteListener(screenController));
        }

        // Set up bottom bar
        viewHolder.bottomBarView.setActionListener(screenController.bottomBarListener);

        // Show video name in bottom bar
        final ActionParams videoInfo = screenController.getCurrentVideoInfo();
        final String videoName = LogHolder.getVideoName(context, videoInfo);
        viewHolder.bottomBarView.setVideoName(videoName);
        viewHolder.bottomBarView.setIsInRemoteMode(true);

        // Set only after all views are wired; if a step above throws, the next call inflates
        // again.
        inflated = true;

        // After release(), ensureInflated can still inflate, but the deferred dispatch is not
        // posted.
        if (!released) {
            View root = rootView;
            if (root != null) {
                // post() defers the runnable to the view's message queue, after the current layout
                // work.
                root.post(new DispatchRunnable(this, root, container, 0));
            }
        }

        LOG.info("ensureInflated: remote playback layout attached");
    }

    /**
     * Hide the loading view, show the remote play view and display the current cast device name.
     */
    public final void refreshDeviceName() {
        // No-op before ensureInflated or after release().
        if (this.viewHolder == null) {
            return;
        }

        if (this.viewHolder.contentView != null) {
            this.viewHolder.contentView.setVisibility(View.GONE);
        }
        if (this.viewHolder.remotePlayView != null) {
            this.viewHolder.remotePlayView.setVisibility(View.VISIBLE);
        }

        // Without a cast device, the views still switch, but the device text keeps its previous
        // value.
        if (ZenviTiaController.getInstance().castDevice != null) {
            VideoRemotePlayView remotePlayView = this.viewHolder.remotePlayView;
            if (remotePlayView != null) {
                Object[] formatArgs = {ZenviTiaController.getInstance().castDevice.getSourceName()};
                // remote_play_on takes the device name as its only format argument.
                remotePlayView.deviceNameView.setText(remotePlayView.context.getString(R.string.remote_play_on, formatArgs));
            }
        }
    }
}
