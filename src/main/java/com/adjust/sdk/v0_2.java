/*
 * Runnable that carries a selector and one target object and, when run, performs the action the
 * selector names on that target. Besides forwarding to ActivityHandler, it can clear subtitle
 * text, lay out player controls for minimal or full mode, notify an EventDispatcher's event
 * listeners, finish a tips activity or perform a consent action. The layout branch reads the
 * manager's minimalMode and uxState, so those must be set before this runs for the layout to match
 * them.
 */
package com.adjust.sdk;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import io.bidmachine.media3.ui.b_2;

import java.util.ArrayList;

import consent.ConsentAction;
import controls.ControlsLayoutManager;
import app.reporting.EventDispatcher;
import subtitle2.SubtitleRenderer;
import tracking.EventListener;
import app.utils.AppLogger;

import events.DownloadEvent;

public final class v0_2 implements Runnable {

    /**
     * Selector: values 0 to 4 pick a named branch, and any other value performs a consent action.
     */
    public final int b;
    public final Object c;

    public v0_2(Object first, int i) {
        this.b = i;
        this.c = first;
    }

    /**
     * Fixes the selector at 3, the listener branch; only the dispatcher is kept, so listeners get
     * onEvent with no event data.
     */
    public v0_2(EventDispatcher eventDispatcher, DownloadEvent downloadEvent) {
        this.b = 3;
        this.c = eventDispatcher;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                ActivityHandler.Q((ActivityHandler) this.c);
                break;
            case 1:
                ((SubtitleRenderer) this.c).view.setSubtitleText(null);
                break;
            case 2:
                ControlsLayoutManager manager = (ControlsLayoutManager) this.c;

                View view = manager.timeBar;
                View view2 = manager.minimalControls;
                // The minimal controls are VISIBLE (0) only in minimal mode and INVISIBLE (4)
                // otherwise, so they keep their space in the layout.
                if (view2 != null) {
                    view2.setVisibility(manager.minimalMode ? 0 : 4);
                }

                if (view != null) {
                    int dimensionPixelSize = manager.playerControlView.getResources().getDimensionPixelSize(com.ironsource.adqualitysdk.sdk.R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (layoutParams != null) {
                        int bottomMargin;
                        // The time bar sits flush with the bottom in minimal mode and is lifted by
                        // exo_styled_progress_margin_bottom otherwise. setLayoutParams is called
                        // again so that the change is applied.
                        if (manager.minimalMode) {
                            bottomMargin = 0;
                        } else {
                            bottomMargin = dimensionPixelSize;
                        }

                        layoutParams.bottomMargin = bottomMargin;
                        view.setLayoutParams(layoutParams);
                    }

                    if (view instanceof b_2) {
                        b_2 fadeAnimator = ((b_2) view);
                        Rect rect = fadeAnimator.b;
                        ValueAnimator valueAnimator = fadeAnimator.F;
                        // Each path that changes the bar cancels a running animator first so that
                        // it cannot overwrite the new values. Minimal mode sets H true and G 0,
                        // uxState 1 sets H false and G 0, and any other state but 3 sets H false
                        // and G 1. invalidate redraws only the rect held in b.
                        if (manager.minimalMode) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }

                            fadeAnimator.H = true;
                            fadeAnimator.G = 0.0F;
                            fadeAnimator.invalidate(rect);
                        } else {
                            int uxState = manager.uxState;
                            if (uxState == 1) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }

                                fadeAnimator.H = false;
                                fadeAnimator.G = 0.0F;
                                fadeAnimator.invalidate(rect);
                            } else if (uxState == 3) {
                                // State 3 leaves the time bar as it is
                            } else {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }

                                fadeAnimator.H = false;
                                fadeAnimator.G = 1.0F;
                                fadeAnimator.invalidate(rect);
                            }
                        }
                    }
                }

                ArrayList arrayList = manager.buttons;
                int size = arrayList.size();
                int index = 0;

                int visibility;
                // Buttons are never removed. Each is set VISIBLE, or INVISIBLE only when minimal
                // mode is on and shouldHideInMinimalMode accepts it, so leaving minimal mode shows
                // every button again.
                while (index < size) {
                    View child = (View) arrayList.get(index);
                    if (manager.minimalMode && ControlsLayoutManager.shouldHideInMinimalMode(child)) {
                        visibility = 4;
                    } else {
                        visibility = 0;
                    }

                    child.setVisibility(visibility);
                    ++index;
                }
                break;
            case 3:
                ArrayList arrayList2 = ((EventDispatcher) this.c).eventListeners;

                // Same guarded delivery as the report listeners: the size is re-read each pass,
                // null entries are skipped, and each listener's exception is logged without
                // stopping the loop.
                for (int position = 0; position < arrayList2.size(); position++) {
                    try {
                        if (position < arrayList2.size()) {
                            EventListener eventListener = (EventListener) arrayList2.get(position);
                            if (eventListener != null) {
                                eventListener.onEvent();
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.log("exception - " + EventDispatcher.class.getSimpleName(), e.toString());
                    }
                }
                break;
            case 4:
                ((DownloadFromAppTipsActivity) this.c).finish();
                break;
            default:
                ((ConsentAction) this.c).perform();
                break;
        }
    }
}
