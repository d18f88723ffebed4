/*
 * Runnable with four behaviours chosen by kind, with the target cast to the type each kind needs.
 * Kind 0 rebalances a ControlsLayoutManager's button rows. It first returns overflowed buttons to
 * the visible row, then measures them against the root view's inner width and pushes leading
 * buttons into the overflow row until the rest fit. When nothing overflows, it hides the overflow
 * panel. Kind 1 calls DashMediaSource.A, kind 2 sets an AtomicBoolean, and any other kind shows an
 * interstitial for DownloadFromAppActivity while it is still open.
 */
package listeners;

import controls.ControlsLayoutManager;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import analytics.SwitchAction;

import interstitial.InterstitialAdHolder;

import com.drasavik.main.ui.activity.DownloadFromAppActivity;

import app.ui.listeners.DeferredAction;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ControlsLayoutManager manager = (ControlsLayoutManager) this.target;
                ValueAnimator overflowHideAnimator = manager.overflowHideAnimator;
                View overflowButton = manager.overflowButton;
                View rootView = manager.rootView;
                ViewGroup overflowRow = manager.overflowButtonRow;
                ViewGroup visibleRow = manager.visibleButtonRow;
                // Without both rows there is nothing to balance, so the pass does nothing.
                if (visibleRow == null || overflowRow == null) {
                    return;
                }

                // Only the space inside the root view's left and right padding counts as room for
                // buttons.
                int availableWidth = rootView.getWidth() - rootView.getPaddingLeft() - rootView.getPaddingRight();

                // Move all overflowed children, except the last one, back to the visible row
                while (overflowRow.getChildCount() > 1) {
                    // Takes the second-to-last child each time, so the overflow row's last child
                    // stays put. Each taken view is inserted at index 0 of the visible row, which
                    // restores the original order: for an overflow row a, b, c, X, the views c, b,
                    // a are inserted in that order and end up as a, b, c.
                    int movedIndex = overflowRow.getChildCount() - 2;
                    View child = overflowRow.getChildAt(movedIndex);
                    overflowRow.removeViewAt(movedIndex);
                    visibleRow.addView(child, 0);
                }

                if (overflowButton != null) {
                    // The overflow button starts out GONE and is made VISIBLE again only when
                    // space runs out.
                    overflowButton.setVisibility(8);
                }

                // The total starts with the fixed view and adds every visible-row child except the
                // last one, which is never counted.
                int requiredWidth = ControlsLayoutManager.getViewWidth(manager.fixedView);
                int lastVisibleIndex = visibleRow.getChildCount() - 1;

                for (int index = 0; index < lastVisibleIndex; ++index) {
                    requiredWidth += ControlsLayoutManager.getViewWidth(visibleRow.getChildAt(index));
                }

                if (requiredWidth > availableWidth) {
                    // Showing the overflow button uses space too, so its width is added before
                    // choosing which children to move.
                    if (overflowButton != null) {
                        overflowButton.setVisibility(0);
                        requiredWidth += ControlsLayoutManager.getViewWidth(overflowButton);
                    }

                    // Collect leading children until the rest fits into the available width
                    ArrayList<View> movedViews = new ArrayList<>();

                    // Subtracts leading children one at a time and stops at the first point where
                    // the rest fits. For example, with 300 available, 420 required and children 80
                    // and 60 wide, the total goes to 340 and then 280, so two children move. If it
                    // never fits, every counted child moves.
                    for (int index = 0; index < lastVisibleIndex; ++index) {
                        View child = visibleRow.getChildAt(index);
                        requiredWidth -= ControlsLayoutManager.getViewWidth(child);
                        movedViews.add(child);
                        if (requiredWidth <= availableWidth) {
                            break;
                        }
                    }

                    if (!movedViews.isEmpty()) {
                        // The moved views form a prefix of the visible row, so a single
                        // removeViews from index 0 detaches them before they are re-added.
                        visibleRow.removeViews(0, movedViews.size());

                        for (int index = 0; index < movedViews.size(); ++index) {
                            // Each view is inserted just before the overflow row's last child, so
                            // the moved views keep their order ahead of it.
                            int insertIndex = overflowRow.getChildCount() - 1;
                            overflowRow.addView(movedViews.get(index), insertIndex);
                        }
                    }
                    return;
                }

                View overflowContainer = manager.overflowContainer;
                // Hides the overflow panel only when it is VISIBLE and not already hiding; the
                // show animator is cancelled first so the two animators never run together.
                if (overflowContainer != null && overflowContainer.getVisibility() == 0 && !overflowHideAnimator.isStarted()) {
                    manager.overflowShowAnimator.cancel();
                    overflowHideAnimator.start();
                }
                return;
            }

            case 1:
                ((DashMediaSource) this.target).A();
                return;
            case 2:
                ((AtomicBoolean) this.target).set(true);
                return;
            default:
                DownloadFromAppActivity activity = (DownloadFromAppActivity) this.target;
                int appType = DownloadFromAppActivity.defaultAppType;
                // No ad is shown while the activity is finishing, or when it has no tracker.
                if (!activity.isFinishing()) {
                    InterstitialAdHolder tracker = activity.tracker;
                    if (tracker != null) {
                        tracker.showAd(new DeferredAction(activity), new SwitchAction());
                    }
                }
        }
    }
}
