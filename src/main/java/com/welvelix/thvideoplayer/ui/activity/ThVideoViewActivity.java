/*
 * Hosts full-screen video playback in a single fragment tagged VIDEO_FRAGMENT. On creation it
 * decides whether to keep or tear down the shared controller held by PlayerHolder, and it copies
 * the launch intent's extras into the fragment's arguments. The nested fragment sends its hooks
 * back to activity methods, which look the fragment up again by tag. Several lifecycle callbacks
 * (new intent, pause while finishing, destroy) read the controller's backgroundPlayEnabled flag.
 * They use it to show the background playback UI, switch to audio-only, keep the floating window's
 * listeners and update the notification. While in remote mode, the volume keys are routed to the
 * cast device.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.applovin.impl.pd_2;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.welvelix.thvideoplayer.model.UriData;

import zenvitia.controller.ZenviTiaController;

import app.cast.CastSession2;

import config.AdConfig;


import java.util.ArrayList;
import java.util.List;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import common.Logger2;


import pdownloader.social.media.saver.video.downloader.R;

import model.PlayRequest;

import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;

import app.player.ui2.FloatingVideoView;
import floating.FloatingWindowHolder;

import app.mvp.PresenterLifecycle;

import app.util.AndroidUtil;

import app.player.ActivityVideoPlayManager;
import app.player.BackgroundAudioFloatingManager;
import app.player.FullScreenVideoController;

import app.ui2.VideoViewFragment;

import viewtasks.ViewTask;

public class ThVideoViewActivity<P extends PresenterLifecycle> extends ThemedBaseActivity<P> {

    /**
     * Static, so every instance writes under the same tag; the nested fragment and callbacks in
     * this file log through it.
     */
    public static final Logger2 LOG = new Logger2("ThVideoViewActivity");
    /**
     * Set true in onCreate when the controller being replaced had background play on, recording
     * that the new playback should move to the background UI once initialised.
     */
    public boolean switchToBackgroundUiAfterInit = false;

    // Guard to ensure we handle finishing logic only once
    public boolean finishHandled = false;

    /**
     * Returns a new FloatingVideoView only while the tagged fragment exists, otherwise null; the
     * fragment's createFloatingView hands this result straight back to its caller.
     */
    public FloatingVideoView createPlayerView(Context context) {
        VideoPlayerFragment fragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (fragment == null) {
            return null;
        }
        return new FloatingVideoView(context);
    }

    /**
     * Builds arguments bundle from intent extras.
     */
    public final Bundle buildArgumentsFromIntent() {
        // Every extra missing from the intent falls back to a default: false for the flags, -1 for
        // the index and id, and null for the list, the single item and the whole extras bundle.
        Intent intent = getIntent();
        List<UriData> uriDataList = intent.getParcelableArrayListExtra("url_data_list");
        UriData uriData = intent.getParcelableExtra("url_data");
        boolean isSecure = intent.getBooleanExtra("secure", false);
        boolean skipGuide = intent.getBooleanExtra("skip_slide_tip_show", false);
        boolean hidePlaylist = intent.getBooleanExtra("hide_playlist", false);
        int initialVideoIndex = intent.getIntExtra("current_index", -1);
        long currentId = intent.getLongExtra("current_id", -1);
        boolean showControllerWhenOpen = intent.getBooleanExtra("show_controller_when_open", false);
        boolean showCastDetectionWhenOpen = intent.getBooleanExtra("show_cast_detection_when_open", false);
        boolean openAsBackground = intent.getBooleanExtra("open_as_background", false);
        Bundle intentExtras = intent.getExtras();

        Bundle arguments = new Bundle();
        // The raw cast relies on getParcelableArrayListExtra returning an ArrayList; a missing
        // list stays null in the arguments.
        arguments.putParcelableArrayList("argument_key_uri_data_list", (ArrayList) uriDataList);
        arguments.putParcelable("argument_key_uri_data", uriData);
        arguments.putBoolean("argument_key_is_secure", isSecure);
        // ExoPlayer use is forced on for every launch rather than read from the intent.
        arguments.putBoolean("argument_use_exo_player", true);
        arguments.putBoolean("argument_key_skip_guide", skipGuide);
        arguments.putBoolean("argument_key_hide_playlist", hidePlaylist);
        arguments.putBoolean("argument_show_controller_when_open", showControllerWhenOpen);
        arguments.putBoolean("argument_show_cast_detection_when_open", showCastDetectionWhenOpen);
        arguments.putBoolean("argument_open_as_background", openAsBackground);
        // With no current_index extra the value is -1, so -1 reaches the fragment as the marker
        // for no chosen index.
        arguments.putInt("argument_key_initial_video_index", initialVideoIndex);
        arguments.putLong("argument_key_current_id", currentId);
        // The whole original extras bundle is also passed along, so the fragment can read keys
        // that were not copied one by one above.
        arguments.putBundle("argument_intent_extras_bundle", intentExtras);

        return arguments;
    }

    /**
     * Stops background service and destroys old Controller.
     */
    public final void destroyOldControllerAndService(VideoPlayerController oldController, String reason) {
        // A null controller only logs; nothing is stopped and PlayerHolder is left untouched in
        // that case.
        if (oldController == null) {
            LOG.info("destroyOldControllerAndService: Controller is null, nothing to destroy, reason=" + reason);
            return;
        }

        LOG.info("destroyOldControllerAndService: reason=" + reason);

        try {
            // The flag is cleared before anything else, so later checks of backgroundPlayEnabled
            // in onPause, onDestroy or restoreBackgroundPlaybackUiState see the old controller as
            // no longer playing in the background.
            if (oldController.backgroundPlayEnabled) {
                LOG.info("destroyOldControllerAndService: Stopping background playback");
                oldController.backgroundPlayEnabled = false;

                // The service is stopped through the application context; if that context is null,
                // the flag is still cleared and setBackgroundMode still runs.
                Context context = getApplicationContext();
                if (context != null) {
                    Intent serviceIntent = new Intent(context, VideoBackgroundPlayService.class);
                    context.stopService(serviceIntent);
                    LOG.info("destroyOldControllerAndService: Background service stopped");
                }

                oldController.setBackgroundMode(true, false);
            }

            LOG.info("destroyOldControllerAndService: Releasing controller");
            // Order matters: release, then destroy, then emptying the holder last, so PlayerHolder
            // keeps the controller until it is fully shut down.
            oldController.release();

            LOG.info("destroyOldControllerAndService: Destroying controller");
            oldController.destroy();

            // takePlayer removes whatever PlayerHolder holds; a missing or different controller is
            // only logged as a warning and is not put back.
            VideoPlayerController currentHolderController = PlayerHolder.getInstance().takePlayer();
            if (currentHolderController == null || currentHolderController != oldController) {
                LOG.warn("destroyOldControllerAndService: Controller not found in Holder or mismatch", null);
            } else {
                LOG.info("destroyOldControllerAndService: Controller removed from Holder");
            }
        } catch (Exception e) {
            // If any step above throws, the holder is still emptied, so a half-destroyed
            // controller is not left for the next screen to pick up.
            LOG.error("destroyOldControllerAndService: Error destroying controller", e);
            try {
                PlayerHolder.getInstance().takePlayer();
            } catch (Exception ex) {
                LOG.error("destroyOldControllerAndService: Error removing controller from Holder", ex);
            }
        }
    }

    public final TitleBar findTitleBar() {
        VideoPlayerFragment fragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        // With no fragment the result is null; with a fragment but no widget controller, the
        // fragment's own title bar is used.
        if (fragment == null || fragment.widgetController == null) {
            return fragment != null ? fragment.titleBar : null;
        }

        FullScreenVideoController controller = fragment.widgetController;
        // A visible remote view's title bar wins; if that view is hidden or has no title bar, the
        // widget controller's title bar is returned.
        if (controller.remoteViews != null && controller.remoteViews.rootView.getVisibility() == View.VISIBLE) {
            TitleBar remoteTitleBar =
                    controller.remoteViews != null && controller.remoteViews.viewHolder != null ? controller.remoteViews.viewHolder.titleBar : null;
            if (remoteTitleBar != null) {
                return remoteTitleBar;
            }
        }
        return controller.titleBar;
    }

    /** Lays the title bar out again after its title or buttons changed. */
    public final void refreshTitleBar() {
        // Does nothing when findTitleBar finds no title bar.
        TitleBar titleBar = findTitleBar();
        if (titleBar != null) {
            titleBar.updateLayout();
        }
    }

    public List<TitleBar.MenuItem> getTitleBarActions() {
        VideoPlayerFragment fragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        // Returns null without a fragment, else a new empty list, so this activity adds no extra
        // title bar buttons.
        return fragment == null ? null : new ArrayList<>();
    }

    public void passStateToFragment(PlayRequest playRequest) {
        VideoPlayerFragment fragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (fragment == null) {
            return;
        }
        // applyPlaybackState calls the base initPlayback directly. Calling fragment.initPlayback
        // here would go through the override, come back to this method and loop.
        fragment.applyPlaybackState(playRequest);
    }

    public void handleFragmentIndex(int index) {
        VideoPlayerFragment fragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (fragment == null) {
            return;
        }
    }

    /**
     * Rebuilds a PlayRequest from the fragment's stored intent extras, extra bundle and current
     * index, then restarts playback with it. The call reaches the base initPlayback through the
     * override, passStateToFragment and applyPlaybackState.
     */
    public final void saveFragmentState() {
        VideoPlayerFragment fragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (fragment == null) {
            return;
        }

        PlayRequest playRequest = new PlayRequest();
        playRequest.intentExtras = fragment.intentExtrasBundle;
        playRequest.extras = fragment.extraBundle;
        playRequest.index = fragment.getCurrentIndex();
        fragment.getCurrentId();
        fragment.initPlayback(playRequest);
    }

    public void reloadPlayback() {
        // Reloading uses the same rebuild-and-restart path as saveFragmentState.
        saveFragmentState();
    }

    /**
     * Finishes directly while the background playback UI is shown.
     */
    @Override
    public final void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        // While the background playback UI is visible, back finishes the activity at once instead
        // of going to the base activity's back handling; instanceof also covers a missing
        // fragment.
        if (f instanceof VideoViewFragment && ((VideoViewFragment) f).backgroundPlaybackUiVisible) {
            finish();
            return;
        }
        super.onBackPressed();
    }


    @Override
    public final int getTitleBarMode() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout draws behind the system bars; status bar icons are set for a dark background,
        // matching the black window background set below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        AndroidUtil.applyNavigationBarLight(getWindow(), false);

        Window window = getWindow();
        View decorView = window.getDecorView();
        // The insets controller picks the implementation for the running API level
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);

        // Black window background
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
        setContentView(R.layout.th_activity_video_view);

        // A null saved state means a fresh launch. Otherwise the fragment manager restores the
        // existing VIDEO_FRAGMENT itself, so only the background UI state needs restoring and no
        // second fragment is added.
        if (savedInstanceState == null) {
            boolean openAsBackground = getIntent().getBooleanExtra("open_as_background", false);
            VideoPlayerController controller = PlayerHolder.getInstance().player;

            // There are three entry cases. open_as_background with a live background controller
            // keeps that controller. open_as_background without one tears the old controller down.
            // Any other entry always tears it down, noting whether it was playing in the
            // background.
            if (openAsBackground) {
                // Entry from PlayerBar or Notification click
                if (controller != null && controller.backgroundPlayEnabled) {
                    LOG.info("onCreate: PlayerBar/Notification entry, single video fragment with background UI");

                    // On this path the running controller is not destroyed, so background playback
                    // carries on while the new fragment is added.
                    VideoPlayerFragment fragment = new VideoPlayerFragment();
                    fragment.setArguments(buildArgumentsFromIntent());

                    FragmentManager fm = getSupportFragmentManager();
                    // add operation
                    fm.beginTransaction().add(R.id.fragment_container, fragment, "VIDEO_FRAGMENT").commit();
                    AndroidUtil.configureWindowInsets(this);
                } else {
                    LOG.info("onCreate: PlayerBar/Notification entry, but Controller is null or background not enabled, destroying old and normal init");
                    // Passing a null controller here only logs, so a missing controller and one
                    // without background play both lead to the same fresh start.
                    destroyOldControllerAndService(controller, "PlayerBar/Notification entry but Controller invalid");

                    VideoPlayerFragment fragment = new VideoPlayerFragment();
                    fragment.setArguments(buildArgumentsFromIntent());

                    FragmentManager fm = getSupportFragmentManager();
                    fm.beginTransaction().add(R.id.fragment_container, fragment, "VIDEO_FRAGMENT").commit();
                }
            } else {
                // Other entries: new video/playlist
                boolean wasBackgroundPlayEnabled = false;
                if (controller != null) {
                    wasBackgroundPlayEnabled = controller.backgroundPlayEnabled;
                    pd_2.c("onCreate: Other entry with existing Controller, wasBackgroundPlayEnabled=", wasBackgroundPlayEnabled, LOG);
                    destroyOldControllerAndService(controller, "Other entry (new video/playlist)");
                }

                // For example, a video plays in the background and the user opens another one.
                // wasBackgroundPlayEnabled is true, the old controller is destroyed, and
                // switchToBackgroundUiAfterInit records that the new playback should take the
                // background UI.
                if (wasBackgroundPlayEnabled) {
                    LOG.info("onCreate: Previous state was background play, will switch to background playback UI after init");
                    switchToBackgroundUiAfterInit = true;
                }

                LOG.info("onCreate: Other entry, normal init with new Controller");

                VideoPlayerFragment fragment = new VideoPlayerFragment();
                fragment.setArguments(buildArgumentsFromIntent());

                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction().add(R.id.fragment_container, fragment, "VIDEO_FRAGMENT").commit();
            }
        } else {
            // Configuration change or Activity recreation: restore background playback UI if needed
            restoreBackgroundPlaybackUiState();
        }
    }

    /**
     * Restores background playback UI state after Activity recreation (rotation, etc.)
     */
    private void restoreBackgroundPlaybackUiState() {
        // Acts only when the shared controller survived the recreation and is still in background
        // mode; audio-only is set before the restored fragment shows the background UI.
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        if (controller != null && controller.backgroundPlayEnabled) {
            LOG.info("restoreBackgroundPlaybackUiState: Controller exists and background enabled, restoring UI");
            controller.setAudioOnly(true);

            Fragment f = getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            // instanceof also rejects a missing fragment, so nothing more happens when no
            // VIDEO_FRAGMENT is present.
            if (f instanceof VideoViewFragment) {
                ((VideoViewFragment) f).showBackgroundPlaybackUi();
                AndroidUtil.configureWindowInsets(this);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in buildArgumentsFromIntent, read the new
        // extras rather than those of the launch intent.
        setIntent(intent);

        // If this is a "open as background" event (PlayerBar/Notification click), show background UI.
        if (intent != null && intent.getBooleanExtra("open_as_background", false)) {
            // Unlike onCreate, a new intent never replaces the controller or the fragment here; it
            // only switches an existing background session to the background UI.
            VideoPlayerController controller = PlayerHolder.getInstance().player;
            if (controller != null && controller.backgroundPlayEnabled) {
                Fragment f = getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
                if (f instanceof VideoViewFragment) {
                    ((VideoViewFragment) f).showBackgroundPlaybackUi();
                    AndroidUtil.configureWindowInsets(this);
                }
            }
        }
    }

    /**
     * Switches a background-playing controller to audio-only and clears its callbacks.
     */
    @Override
    public final void onDestroy() {
        // The controller and floating window are read before super.onDestroy, which tears down the
        // fragment.
        VideoPlayerController controller = PlayerHolder.getInstance().player;
        FloatingVideoView window = FloatingWindowHolder.floatingView;
        if (controller != null) {
            // Audio-only is set first, so the player is already in that mode while the fragment
            // and its views are destroyed.
            if (controller.backgroundPlayEnabled) {
                LOG.info("onDestroy: Background play enabled, setting LocalPlayer to background (audio-only) before fragment destruction");
                controller.setAudioOnly(true);
            }
            // Every page and state listener is dropped, including any the floating window
            // registered, which is why its manager is added back right after.
            controller.pageListeners.clear();
            controller.stateListeners.clear();
            // The floating window that took the controller over is no part of this activity: it goes on listening.
            if (window != null && window.controller == controller) {
                controller.addListener(window.manager);
                controller.addController(window.manager);
            }
            VideoPlayerController.LOG.info("unregisterAllCallback:removed from Controller");
        }

        super.onDestroy();
        // The floating window shows the video this screen and its fragment left as audio only.
        if (controller != null && window != null && window.controller == controller) {
            controller.setAudioOnly(false);
            controller.setBackground(false);
        }
    }

    /**
     * Hook for finish.
     */
    @Override
    public final void onPause() {
        // finishHandled lets the block run at most once per instance; configuration changes are
        // excluded so a rotation is not treated as leaving the screen.
        if (!finishHandled && isFinishing() && !isChangingConfigurations()) {
            // Runs once when the activity is finishing
            if (isFinishing() && !isChangingConfigurations()) {
                Context context = getApplicationContext();
                VideoPlayerController controller = PlayerHolder.getInstance().player;
                // Only a controller still playing in the background needs work when the screen
                // finishes.
                if (controller != null && controller.backgroundPlayEnabled) {
                    Object overlayHandler = AdConfig.INSTANCE.overlayHandler;
                    boolean isOverlayDisabled = overlayHandler == null;
                    boolean isOverlayEnabled = overlayHandler != null;

                    // With no overlayHandler in AdConfig, BackgroundAudioFloatingManager is
                    // installed on the Application. It gets lifecycle callbacks and EventBus
                    // registration, done under the manager's lock.
                    if (isOverlayDisabled) {
                        BackgroundAudioFloatingManager manager = BackgroundAudioFloatingManager.INSTANCE;
                        synchronized (manager) {
                            Context appContext = context.getApplicationContext();
                            // attached stops a second install if another finishing activity
                            // reaches this later; a context that is not an Application leaves the
                            // manager uninstalled.
                            if (appContext instanceof Application && !manager.attached) {
                                ((Application) appContext).registerActivityLifecycleCallbacks(manager.lifecycleCallbacks);
                                // EventBus throws when the same subscriber is registered twice,
                                // hence the isRegistered check.
                                if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(manager)) {
                                    org.greenrobot.eventbus.EventBus.getDefault().register(manager);
                                }
                                manager.attached = true;
                                BackgroundAudioFloatingManager.LOG.info("install: registered lifecycle + EventBus");
                            }
                        }
                    }

                    // The notification is updated whenever background play is on, whether or not
                    // an overlay handler exists.
                    if (isOverlayDisabled || isOverlayEnabled) {
                        VideoPlayerController.updateNotification();
                    }
                }
            }
            // Set even when no controller needed handling, so later onPause calls skip the whole
            // block.
            finishHandled = true;
        }

        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        View container = findViewById(R.id.fragment_container);
        if (container != null) {
            // Posting puts the task on the container's message queue, so it runs after this
            // creation pass rather than inside it.
            container.post(new ViewTask(container, 1));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        VideoViewFragment videoFragment = (VideoViewFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (videoFragment == null) {
            return super.onKeyDown(keyCode, keyEvent);
        }

        FullScreenVideoController controller = videoFragment.widgetController;
        // Volume keys are taken over only while the widget controller is in remote mode; otherwise
        // every key goes to the default handling.
        boolean supportKeyEvents = controller != null && controller.inRemoteMode;

        if (supportKeyEvents) {
            // 24 and 25 are KeyEvent.KEYCODE_VOLUME_UP and KEYCODE_VOLUME_DOWN.
            if (keyCode == 24) {
                // In remote mode a volume key is always consumed by returning true, even when
                // clicks are not allowed or no cast device is set, so it never reaches the default
                // handling.
                if (videoFragment.videoPlayManager != null && videoFragment.videoPlayManager.isClickAllowed()) {
                    ActivityVideoPlayManager.LOG.info("==============> FullScreenVideoPlayManagerImpl > onVolumeUpKeyPressed > up start");
                    ZenviTiaController castController = ZenviTiaController.getInstance();
                    com.smaato.sdk.core.lifecycle.a_2 callback = new com.smaato.sdk.core.lifecycle.a_2(castController);
                    CastSession2 device = castController.castDevice;
                    if (device == null) {
                        ZenviTiaController.log.error("==============> ZenviTiaController > getVolumePercentage > Call setPlayingCastDevice first!",
                                null);
                        return true;
                    }
                    // Up and down differ only in the callback class handed to getVolume; both
                    // query the cast device through the shared ZenviTiaController instance.
                    device.getVolume(callback);
                    return true;
                }

                return true;
            }

            if (keyCode == 25) {
                if (videoFragment.videoPlayManager != null && videoFragment.videoPlayManager.isClickAllowed()) {
                    ActivityVideoPlayManager.LOG.info("==============> FullScreenVideoPlayManagerImpl > onVolumeDownKeyPressed > down start");
                    ZenviTiaController castController = ZenviTiaController.getInstance();
                    com.smaato.sdk.core.lifecycle.b_2 callback = new com.smaato.sdk.core.lifecycle.b_2(castController);
                    CastSession2 device = castController.castDevice;
                    if (device == null) {
                        ZenviTiaController.log.error("==============> ZenviTiaController > getVolumePercentage > Call setPlayingCastDevice first!",
                                null);
                        return true;
                    }
                    device.getVolume(callback);
                    return true;
                }

                return true;
            }
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Most hooks first check getActivity and return early, or return null, once the fragment is
     * detached, then route through the hosting ThVideoViewActivity.
     */
    public static class VideoPlayerFragment extends VideoViewFragment<PresenterLifecycle> {

        @Override
        public final void saveVideoCapture(Bitmap bitmap) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return;
            }

            // super can only be called on this instance, so the capture of the tagged fragment
            // goes through its private callSuperSaveVideoCapture.
            VideoPlayerFragment fragment = (VideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (fragment == null) {
                return;
            }

            fragment.callSuperSaveVideoCapture(bitmap);
        }

        /**
         * Entry point used by passStateToFragment; it calls the base initPlayback directly and
         * skips the override below, which would call back into the activity.
         */
        public final void applyPlaybackState(PlayRequest state) {
            super.initPlayback(state);
        }

        @Override
        public final void onFragmentReady() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return;
            }

            VideoPlayerFragment fragment = (VideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (fragment == null) {
                return;
            }
        }

        @Override
        public final FloatingVideoView createFloatingView(Context context) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return null;
            }
            return activity.createPlayerView(context);
        }

        @Override
        public final List<TitleBar.MenuItem> getExtraTitleBarButtons() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return null;
            }
            // Null when detached, otherwise the activity's list, which is empty.
            return activity.getTitleBarActions();
        }

        @Override
        public final void initPlayback(PlayRequest playRequest) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return;
            }

            activity.passStateToFragment(playRequest);
        }

        @Override
        public final void onStoragePermissionRequested() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return;
            }

            VideoPlayerFragment fragment = (VideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (fragment == null) {
                return;
            }
        }

        @Override
        public final void onVideoPageShown() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return;
            }

            VideoPlayerFragment fragment = (VideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (fragment == null) {
                return;
            }
        }

        @Override
        public final void onVideoPageHidden() {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return;
            }

            VideoPlayerFragment fragment = (VideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (fragment == null) {
                return;
            }
        }

        @Override
        public final void onVideoIndexChanged(int index) {
            ThVideoViewActivity activity = (ThVideoViewActivity) getActivity();
            if (activity == null) {
                return;
            }

            // The new index is passed to the activity's handleFragmentIndex.
            activity.handleFragmentIndex(index);
        }

        // Lets another instance reach the inherited capture behavior
        private void callSuperSaveVideoCapture(Bitmap bitmap) {
            super.saveVideoCapture(bitmap);
        }
    }
}
