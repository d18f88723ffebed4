/*
 * Coordinates subtitle loading and display for the current video path, tying together a renderer,
 * a subtitle text view, the shared SubtitleManager and page listeners. updateForVideo resets the
 * renderer and the view's position, then loadSubtitleFile passes an anonymous SettingsCallback to
 * an executor task; when that callback gets an enabled record with a language, the renderer loads
 * the file with a FileLoadListener. Display starts only when a subtitle list is loaded, enabled is
 * true and a player is bound, from either the load result or bindPlayer, whichever sees all three.
 * Results are compared against videoPath so those for an earlier video are dropped, and changes
 * are written through executor tasks keyed by the current path.
 */
package subtitle2;


import com.adjust.sdk.o0_2;
import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;
import com.welvelix.thvideoplayer.model.SubtitleStyle;
import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;

import java.util.concurrent.CopyOnWriteArrayList;

import app.player.PlayerController;

import app.pager.PageEventNotifier;
import app.pager.PageListener;
import app.pager.VideoPlayerController;

public final class SubtitleController {
    public static final Logger2 log = new Logger2("SubtitleController");
    /**
     * Shared SubtitleManager singleton, created lazily in the constructor; every persistence task
     * here is given this instance.
     */
    public final SubtitleManager repository;
    /**
     * Starts true, but updateForVideo sets it false until the saved settings for the new path are
     * read; display is auto-started only while it is true.
     */
    public boolean enabled = true;

    public SubtitleRenderer renderer;
    
    public SubtitleTextView subtitleView;
    /**
     * Path of the current video; asynchronous callbacks capture it when they start and compare it
     * on return to drop stale results.
     */
    public String videoPath;
    /**
     * When non-null, notifyLoadResult forwards load results to its player's page listeners.
     */
    public PageEventNotifier listener;

    public interface Callback {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the singleton exists, and the
     * inner check stops two threads that both saw null from each creating a manager.
     */
    public SubtitleController() {
        if (SubtitleManager.INSTANCE == null) {
            synchronized (SubtitleManager.class) {
                if (SubtitleManager.INSTANCE == null) {
                    SubtitleManager.INSTANCE = new SubtitleManager();
                }
            }
        }
        this.repository = SubtitleManager.INSTANCE;
    }

    /**
     * Applies a user choice. A null or empty language clears and stops subtitles and persists the
     * disabled flag; any other language is loaded through the renderer, and the language and style
     * are saved. A null style falls back to the view's current style, and nothing happens without
     * a renderer and a non-empty video path.
     */
    public final void applySubtitle(String language, SubtitleStyle style, Callback listener) {
        SubtitleStyle actualStyle = style;
        if (this.renderer == null) {
            log.d("Cannot apply subtitle: subtitle renderer is null", null);
        } else if (this.videoPath == null || this.videoPath.isEmpty()) {
            log.d("Cannot apply subtitle: current video path is null", null);
        } else {
            if (actualStyle == null) {
                actualStyle = this.renderer.view.getStyle();
            }
            SubtitleManager repository = this.repository;
            String videoPath = this.videoPath;
            if (language == null || language.isEmpty()) {
                clearSubtitle();
                if (this.renderer != null) {
                    this.renderer.stopUpdating();
                }
                this.enabled = false;
                repository.getClass();
                ExecutorHolder.executor.execute(new SubtitleEnabledTask(repository, videoPath, false, null));
                log.i("Disabled subtitle display");
                return;
            }
            // The position is initialised only when a view exists and its saved top margin is
            // still negative, such as the -1 set by updateForVideo, so a position already set is
            // kept.
            if (!(this.subtitleView == null || this.subtitleView.savedTopMargin >= 0)) {
                if (this.subtitleView.savedTopMargin < 0) {
                    this.subtitleView.initPositionIfNeeded();
                }
                log.i("Initializing subtitle position before loading file (user selected)");
            }
            this.renderer.loadSubtitle(language, new SubtitleLoadCallback(this, actualStyle, listener));
            repository.getClass();
            // The save is queued right after the load starts, without waiting for its result, and
            // enabled is set true at once.
            ExecutorHolder.executor.execute(new SubtitleSaveTask(repository, videoPath, language, actualStyle));
            this.enabled = true;
        }
    }

    /**
     * Shows the view and starts renderer updates only when the renderer holds a non-empty subtitle
     * list; it checks neither enabled nor a bound player, which the shown callers check first.
     */
    public final void startDisplay() {
        log.i("startSubtitleDisplay: called");
        if (this.renderer == null) {
            log.d("Cannot start subtitle display: subtitle renderer is null", null);
            return;
        }
        boolean isSubtitleLoaded = (this.renderer.subtitleList == null || this.renderer.subtitleList.isEmpty()) ? false : true;
        log.i("startSubtitleDisplay: isSubtitleLoaded=" + isSubtitleLoaded);
        if (!isSubtitleLoaded) {
            log.i("Subtitle file not loaded yet, skipping start");
            return;
        }
        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(0);
        }
        this.renderer.enabled = true;
        this.renderer.startUpdating();
        log.i("Started subtitle display (file loaded, visibility set, update started)");
    }

    /**
     * Changes the offset only in the live renderer; saveSyncOffset is what persists it.
     */
    public final void setSyncOffset(float syncOffset) {
        if (this.renderer != null) {
            this.renderer.syncOffset = syncOffset;
            SubtitleRenderer.LOG.i("Subtitle sync offset set to: " + syncOffset + "s");
            log.i("Applied sync offset: " + syncOffset + "s");
        }
    }

    /**
     * Switches to a new video. It clears the renderer and stops updates, resets the view's saved
     * margins to -1 and other position state to 0 before reinitialising it, disables subtitles,
     * and then loads the new video's saved subtitle. A null or empty path only reports no subtitle
     * to listeners.
     */
    public final void updateForVideo(String videoPath) {
        log.i(androidx.mediarouter.app.m_2.b("updateSubtitleForVideo: videoPath=", videoPath, ", currentPath=")
                .append(this.videoPath).toString());
        if (this.renderer != null) {
            this.renderer.removeSubtitle();
            this.renderer.stopUpdating();
            log.i("Cleared current subtitle for video switch");
        }
        if (this.subtitleView != null) {
            this.subtitleView.savedTopMargin = -1;
            this.subtitleView.savedPortraitTopMargin = -1;
            this.subtitleView.savedLandscapeTopMargin = -1;
            this.subtitleView.currentTopMargin = 0;
            this.subtitleView.bottomTopMargin = 0;
            this.subtitleView.autoAdjusted = false;
            this.subtitleView.pendingRunnable = null;
            SubtitleTextView.logger.debug("Reset subtitle position variables, will reinitialize position");
            this.subtitleView.initPositionIfNeeded();
            log.i("Reset subtitle position for new video (view configuration remains)");
        }
        // Stays false until the saved settings for the new path arrive, so a player bound
        // meanwhile does not auto-start display.
        this.enabled = false;
        this.videoPath = videoPath;
        if (videoPath == null || videoPath.isEmpty()) {
            log.i("Video path is null or empty, subtitle cleared");
            notifyLoadResult(null, false);
            return;
        }
        log.i("updateSubtitleForVideo: About to call loadSubtitleFileForVideo(), videoPath=" + videoPath);
        loadSubtitleFile();
        log.i("updateSubtitleForVideo: loadSubtitleFileForVideo() called, returned");
    }

    /**
     * Attaches the player to the renderer and starts its update thread if it has no handler yet.
     * Display starts here only when a subtitle list is already loaded and enabled is true;
     * otherwise FileLoadListener starts it after the load.
     */
    public final void bindPlayer(PlayerController player) {
        if (this.renderer != null) {
            this.renderer.videoPlayer = player;
            if (this.renderer.updateHandler == null) {
                this.renderer.startUpdateThread();
            }
            SubtitleRenderer.LOG.i("VideoPlayer bound to SubtitleRenderer");
            boolean isSubtitleLoaded = this.renderer.subtitleList != null && !this.renderer.subtitleList.isEmpty();
            log.i("VideoPlayer bound to SubtitleController: isSubtitleLoaded=" + isSubtitleLoaded + ", isEnabled=" + this.enabled + ", videoPath=" + this.videoPath);
            if (!isSubtitleLoaded || !this.enabled) {
                log.i("VideoPlayer bound, but conditions not met. isSubtitleLoaded=" + isSubtitleLoaded + ", isEnabled=" + this.enabled);
                return;
            }
            log.i("VideoPlayer bound, auto-starting subtitle display (all conditions met)");
            startDisplay();
        }
    }

    /**
     * Without a video path, the callback is still passed to a MultiTaskRunnable posted to the main
     * thread; otherwise an executor task gets the repository, the current path and the callback.
     */
    public final void loadSettings(SettingsCallback settingsCallback) {
        if (this.videoPath == null || this.videoPath.isEmpty()) {
            log.d("Cannot get subtitle settings: current video path is null or empty", null);
            AppContextHolder.runOnMainThread(new MultiTaskRunnable(settingsCallback, 0));
            return;
        }
        ExecutorHolder.executor.execute(new o0_2(this.repository, this.videoPath, settingsCallback, 1));
    }

    /**
     * Each early exit still calls notifyLoadResult(null, false), so listeners hear the outcome
     * even when no query runs.
     */
    public final void loadSubtitleFile() {
        log.i("loadSubtitleFileForVideo: mCurrentVideoPath=" + this.videoPath);
        if (this.videoPath == null || this.videoPath.isEmpty()) {
            log.i("Cannot load subtitle file: video path is null or empty");
            notifyLoadResult(null, false);
        } else if (this.renderer == null) {
            log.d("Cannot load subtitle file: subtitle renderer is null", null);
            notifyLoadResult(null, false);
        } else {
            // queryPath is fixed now, while the callback reads videoPath when it runs, so a video
            // switch in between makes the two differ and the result is ignored.
            String queryPath = this.videoPath;
            log.i("loadSubtitleFileForVideo: Starting query for videoPath=" + queryPath);
            ExecutorHolder.executor.execute(new o0_2(this.repository, queryPath, new SettingsCallback() {
                public final void onSettingsLoaded(SubtitleSettingsInfo info) {
                    log.i("onSubtitleSettingsLoaded: queryPath=" + queryPath + ", currentPath=" + videoPath + ", hasSettings=" + (info != null));
                    if (queryPath.equals(videoPath)) {
                        // A missing record or an empty language counts as no subtitle and disables
                        // the controller.
                        if (info == null || info.language == null || info.language.isEmpty()) {
                            enabled = false;
                            log.i("No saved subtitle found for video: " + queryPath);
                            clearSubtitle();
                            notifyLoadResult(null, false);
                            return;
                        }
                        // enabled takes the saved flag before the file load, so FileLoadListener's
                        // start check sees it.
                        enabled = info.enabled;
                        if (!info.enabled) {
                            log.i("Subtitle is disabled for video: " + queryPath);
                            clearSubtitle();
                            notifyLoadResult(null, false);
                            return;
                        }
                        renderer.loadSubtitle(info.language, new FileLoadListener(SubtitleController.this, queryPath, info.style, info));
                        return;
                    }
                    log.i(androidx.mediarouter.app.m_2.b("Video path changed during query, ignoring result. queryPath=",
                            queryPath, ", currentPath=").append(videoPath).toString());
                }
            }, 1));
        }
    }

    /**
     * Removes the loaded subtitle and hides the view with visibility 8 (GONE); it does not stop
     * renderer updates, which some callers do separately.
     */
    public final void clearSubtitle() {
        if (this.renderer != null) {
            this.renderer.removeSubtitle();
        }
        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(8);
        }
    }

    /**
     * Calls each non-null page listener of the notifier's player. The copy-on-write list can be
     * iterated while listeners are added or removed, and an exception from one listener is logged
     * so the rest still run.
     */
    public final void notifyLoadResult(String subtitlePath, boolean hasSubtitle) {
        PageEventNotifier stateListener = this.listener;
        if (stateListener != null) {
            CopyOnWriteArrayList callbacks = stateListener.player.pageListeners;
            if (!callbacks.isEmpty()) {
                for (PageListener callback : (CopyOnWriteArrayList<PageListener>) callbacks) {
                    if (callback != null) {
                        try {
                            callback.onTextChanged(subtitlePath, hasSubtitle);
                        } catch (Exception e) {
                            VideoPlayerController.LOG.d("Error in UIPageCallback", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * With no path, the callback is passed to a MultiActionRunnable on the main thread; otherwise
     * a LoadOffsetTask on the executor gets the repository, the path and the callback.
     */
    public final void getSyncOffset(OffsetCallback offsetCallback) {
        if (this.videoPath == null || this.videoPath.isEmpty()) {
            log.d("Cannot get sync offset: current video path is null or empty", null);
            AppContextHolder.runOnMainThread(new MultiActionRunnable(offsetCallback, 0));
            return;
        }
        ExecutorHolder.executor.execute(new LoadOffsetTask(this.repository, this.videoPath, offsetCallback));
    }

    /**
     * With no video path the offset is not saved and only a log line is written.
     */
    public final void saveSyncOffset(float syncOffset) {
        if (this.videoPath == null || this.videoPath.isEmpty()) {
            log.d("Cannot save sync offset: current video path is null or empty", null);
        } else {
            ExecutorHolder.executor.execute(new SaveOffsetTask(this.repository, this.videoPath, syncOffset));
        }
    }
}
