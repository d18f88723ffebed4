/*
 * Runnable with six cases keyed by selector. Case 1 applies a ControlsLayoutManager's minimal mode
 * to its minimal controls, time bar and shown buttons. Case 3 schedules control hiding and
 * refreshes the bottom bars of a fullscreen player. Case 4 runs an ad task and logs any Throwable.
 * Case 5 plays an item animation on a download grid cell. The second constructor fixes selector 5
 * and keeps only the holder as target.
 */
package com.adjust.sdk;

import app.player.FullScreenVideoController;

import adutil.AdLogger;

import ads.gam.dynamic.Ad2;

import app.album.DownloadListAdapter;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.b_2;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import controls.ControlsLayoutManager;

import app.downloaded.list.DownloadedListFragment;

import app.player.ActivityVideoPlayManager.PlaybackListener;

public final class l0_2 implements Runnable {
    public final int selector;
    public final Object target;

    public l0_2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public l0_2(DownloadedListFragment.ItemCallback value, DownloadListAdapter.GridViewHolder holder) {
        selector = 5;
        target = holder;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.a((ActivityHandler) target);
                return;
            case 1:
                ControlsLayoutManager controller = (ControlsLayoutManager) target;
                View unscrubbableControls = controller.minimalControls;
                if (unscrubbableControls != null) {
                    // Visibility 0 is VISIBLE and 4 is INVISIBLE, which keeps the layout space, so
                    // the minimal controls appear only in minimal mode.
                    unscrubbableControls.setVisibility(controller.minimalMode ? 0 : 4);
                }

                View progressBar = controller.timeBar;
                if (progressBar != null) {
                    // The margin is read from resources on each run; minimal mode drops it to 0.
                    int progressBarHeight = controller.controlView.getResources()
                            .getDimensionPixelSize(com.ironsource.adqualitysdk.sdk.R.dimen.exo_styled_progress_margin_bottom);

                    ViewGroup.MarginLayoutParams progressBarParams = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
                    if (progressBarParams != null) {
                        progressBarParams.bottomMargin = controller.minimalMode ? 0 : progressBarHeight;
                        // setLayoutParams is needed so the view requests a layout with the changed
                        // margin.
                        progressBar.setLayoutParams(progressBarParams);
                    }

                    // Only a b_2 time bar gets its H and G fields reset; any other View only has
                    // its margin adjusted.
                    if (progressBar instanceof b_2) {
                        b_2 timeBar = (b_2) progressBar;
                        Rect seekBounds = timeBar.b;
                        ValueAnimator scrubberAnimator = timeBar.F;

                        // Each branch cancels a running scrubber animation before setting H and G
                        // directly, so the animator cannot overwrite them afterwards. Minimal mode
                        // sets H true and G 0, uxState 1 sets H false and G 0, any other state
                        // except 3 sets H false and G 1, and uxState 3 leaves the bar untouched.
                        if (controller.minimalMode) {
                            if (scrubberAnimator.isStarted()) {
                                scrubberAnimator.cancel();
                            }
                            timeBar.H = true;
                            timeBar.G = 0.0f;
                            // Only the seekBounds rectangle is redrawn, not the whole view.
                            timeBar.invalidate(seekBounds);
                        } else if (controller.uxState == 1) {
                            if (scrubberAnimator.isStarted()) {
                                scrubberAnimator.cancel();
                            }
                            timeBar.H = false;
                            timeBar.G = 0.0f;
                            timeBar.invalidate(seekBounds);
                        } else if (controller.uxState != 3) {
                            if (scrubberAnimator.isStarted()) {
                                scrubberAnimator.cancel();
                            }
                            timeBar.H = false;
                            timeBar.G = 1.0f;

                            timeBar.invalidate(seekBounds);
                        }
                    }
                }

                for (Object item : controller.shownButtons) {
                    View view = (View) item;
                    // In minimal mode only buttons that shouldHideInMinimalMode accepts become
                    // invisible; outside minimal mode every shown button is made visible again.
                    view.setVisibility(controller.minimalMode && ControlsLayoutManager.shouldHideInMinimalMode(view) ? 4 : 0);
                }
                break;
            case 2:
                ((io.bidmachine.media3.ui.c_2) target).o();
                break;
            case 3:
                VideoBottomBarView.BottomBarListener bottomBarListener = ((VideoBottomBarView) target).listener;
                if (bottomBarListener != null) {
                    FullScreenVideoController playerUiController =
                            ((FullScreenVideoController.PlaybackSeekCallback) bottomBarListener).owner;
                    PlaybackListener playbackListener = playerUiController.playbackListener;
                    // Hiding is scheduled only when a playback listener is attached, while the
                    // bottom bars are refreshed either way.
                    if (playbackListener != null) {
                        playerUiController.startPendingToHideControls();
                    }
                    playerUiController.refreshBottomBars();
                }
                break;
            case 4:
                Ad2 adController = (Ad2) target;
                try {
                    adController.execute();
                } catch (Throwable t) {
                    // Any Throwable, including Errors, is logged and swallowed, so it never leaves
                    // this run method.
                    AdLogger.logError(t);
                }
                break;
            default:
                // Reached for selector 5, which the second constructor sets, and for any other
                // value not matched above.
                DownloadedListFragment.playItemAnimation(((DownloadListAdapter.GridViewHolder) target).itemView);
                break;
        }
    }
}
