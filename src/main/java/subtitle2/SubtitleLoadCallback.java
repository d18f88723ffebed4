/*
 * Reacts to the renderer finishing a subtitle load for a controller. On success it applies the
 * chosen style and shows the subtitle view, first placing it at a default position when none was
 * saved. It then enables the renderer and starts updates only if a video player is already bound.
 * Finally it notifies the optional controller callback and every page listener of the new path. On
 * failure it logs, posts a y1_2 to the callback, and tells page listeners the text is gone by
 * passing a null path with false.
 */
package subtitle2;

import android.view.View;

import app.pager.PageEventNotifier;
import app.pager.PageListener;
import app.pager.VideoPlayerController;

import com.applovin.impl.sdk.y1_2;
import com.welvelix.thvideoplayer.model.SubtitleStyle;

import common.AppContextHolder;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SubtitleLoadCallback implements SubtitleRenderer.LoadCallback {
        public final SubtitleController controller;
        public final SubtitleStyle style;
        public final SubtitleController.Callback callback;

        public SubtitleLoadCallback(SubtitleController controller, SubtitleStyle style, SubtitleController.Callback callback) {
            this.controller = controller;
            this.style = style;
            this.callback = callback;
        }

        @Override
        public void onSubtitleLoaded(String subtitlePath, boolean success) {
            if (success) {
                // The style is applied to the renderer's view before the subtitle view becomes
                // visible.
                this.controller.renderer.view.setStyle(this.style);

                // Show subtitle view if it exists
                if (this.controller.subtitleView != null) {
                    // Initialize position before showing
                    if (this.controller.subtitleView.savedTopMargin < 0) {
                        // 没有保存的位置时，使用默认位置
                        this.controller.subtitleView.initPositionIfNeeded();
                    }
                    // Reached with either a saved margin or the default one just set. Zero counts
                    // as a saved position; only negative values trigger the default placement.
                    this.controller.subtitleView.setVisibility(View.VISIBLE);
                }

                // The flag is set before the player check, so it is already true in both branches
                // and a later player bind finds the renderer enabled.
                this.controller.renderer.enabled = true;
                // Only start updating if video player is already bound
                // If not bound, subtitle will start when the player is bound
                if (this.controller.renderer.videoPlayer != null) {
                    this.controller.renderer.startUpdating();
                    SubtitleController.log.info("Applied subtitle (user selected): " + subtitlePath + ", VideoPlayer bound, started updating");
                } else {
                    SubtitleController.log.warn("Applied subtitle (user selected): " + subtitlePath + ", but VideoPlayer not bound yet, subtitle will start when player is bound", null);
                }
                if (this.callback != null) {
                    // Code 0 of MultiCallbackRunnable hands the path to the callback's search
                    // result sheet view on a later post, not inline.
                    AppContextHolder.post(new MultiCallbackRunnable(0, this.callback, subtitlePath));
                }
                PageEventNotifier notifier = this.controller.listener;
                if (notifier != null) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed during the loop do not disturb it or throw.
                    CopyOnWriteArrayList<PageListener> pageListeners = notifier.player.pageListeners;
                    if (!pageListeners.isEmpty()) {
                        for (PageListener pageListener : pageListeners) {
                            if (pageListener != null) {
                                // Each listener call is guarded separately, so one throwing
                                // listener is logged and the remaining listeners are still told.
                                try {
                                    pageListener.onTextChanged(subtitlePath, true);
                                } catch (Exception e) {
                                    VideoPlayerController.LOG.error("Error in UIPageCallback", e);
                                }
                            }
                        }
                    }
                }
                // The early return keeps the failure handling below for loads where success is
                // false.
                return;
            }
            SubtitleController.log.error("Failed to load subtitle file: " + subtitlePath, null);
            if (this.callback != null) {
                // Failure posts a y1_2 built from code 1, the callback and the path, instead of
                // the code 0 success runnable.
                AppContextHolder.post(new y1_2(1, this.callback, subtitlePath));
            }
            PageEventNotifier notifier = this.controller.listener;
            if (notifier != null) {
                CopyOnWriteArrayList<PageListener> pageListeners = notifier.player.pageListeners;
                if (!pageListeners.isEmpty()) {
                    for (PageListener pageListener : pageListeners) {
                        if (pageListener != null) {
                            try {
                                // Failure is broadcast as a null path with false, whatever path
                                // failed to load.
                                pageListener.onTextChanged(null, false);
                            } catch (Exception e) {
                                VideoPlayerController.LOG.error("Error in UIPageCallback", e);
                            }
                        }
                    }
                }
            }
        }
    }
