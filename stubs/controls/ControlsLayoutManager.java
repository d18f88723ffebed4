// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package controls;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Lays out a player control view's parts for its minimal mode and UX state. */
public class ControlsLayoutManager {
    public View controlView;
    public View playerControlView;
    public View timeBar;
    public View minimalControls;
    public boolean minimalMode;
    public int uxState;
    public final ArrayList<View> shownButtons = new ArrayList<>();
    public final ArrayList<View> buttons = new ArrayList<>();
    /** The bottom bar: its root, the fixed part, the visible and overflow button rows. */
    public View rootView;
    public View fixedView;
    public View overflowButton;
    public View overflowContainer;
    public ViewGroup visibleButtonRow;
    public ViewGroup overflowButtonRow;
    public final ValueAnimator overflowShowAnimator = new ValueAnimator();
    public final ValueAnimator overflowHideAnimator = new ValueAnimator();
    /** The overlay's header, center and footer parts, faded together, and the animator hiding them. */
    public View headerView;
    public View centerView;
    public View footerView;
    public final ValueAnimator hideAnimator = new ValueAnimator();

    /** Lays the controls out again. */
    public void relayout() {
        if (controlView != null) {
            controlView.requestLayout();
        }
    }

    /** Shows the overflow container as far as the animated progress (0 hidden, 1 shown). */
    public void updateProgress(Float progress) {
        if (overflowContainer != null) {
            overflowContainer.setAlpha(progress.floatValue());
        }
    }

    /** A view's width with its horizontal margins; 0 for none. */
    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /** Buttons flagged for hiding when only the minimal controls show. */
    public static boolean shouldHideInMinimalMode(View view) {
        return Boolean.TRUE.equals(view.getTag());
    }
}
