/*
 * Handles the floating player's shrink button. It advances the window one step through
 * EnlargeToggle, shows the expand button, hides the shrink button and lays out every overlay
 * control for Small. The controls get the Small layout whichever size the toggle reaches; from
 * Large, the toggle does move to Small. The outer buttons' side margins then return to 0 dp,
 * undoing the 6 dp set by the expand listener.
 */
package floating.player;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.util.DensityUtils;

import playback.FloatingSize;

public final class ShrinkToSmallClickListener implements View.OnClickListener {
    public final FloatingPlayerView host;
    public final ImageButton expandButton;
    public final ImageButton shrinkButton;
    public final ImageButton leftButton;
    public final ImageButton rightButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;

    public ShrinkToSmallClickListener(final FloatingPlayerView host, final ImageButton expandButton, final ImageButton shrinkButton, final ImageButton leftButton, final ImageButton rightButton, final ImageButton playButton, final ImageButton nextButton) {
        this.host = host;
        this.expandButton = expandButton;
        this.shrinkButton = shrinkButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
    }

    @Override
    public final void onClick(final View v) {
        final FloatingPlayerView host = this.host;
        host.enlargeToggle.toggle();
        // Unlike in the expand listener, the button swap happens every time, whatever size
        // results.
        expandButton.setVisibility(View.VISIBLE);
        shrinkButton.setVisibility(View.GONE);
        final FloatingSize size = FloatingSize.Small;
        // Keep this list of controls in step with the expand listener's list, so that no control
        // is left laid out for a different size.
        host.applySizeLayout(leftButton, size);
        host.applySizeLayout(host.titleView, size);
        host.applySizeLayout(host.progressView, size);
        host.applySizeLayout(rightButton, size);
        host.applySizeLayout(host.closeButton, size);
        host.applySizeLayout(host.volumeButton, size);
        host.applySizeLayout(playButton, size);
        host.applySizeLayout(host.pauseButton, size);
        host.applySizeLayout(nextButton, size);
        host.applySizeLayout(expandButton, size);
        host.applySizeLayout(shrinkButton, size);
        host.applySizeLayout(host.speedButton, size);
        host.applySizeLayout(host.subtitleButton, size);
        ((RelativeLayout.LayoutParams) rightButton.getLayoutParams()).setMarginEnd(DensityUtils.dpToPx(0));
        ((RelativeLayout.LayoutParams) leftButton.getLayoutParams()).setMarginStart(DensityUtils.dpToPx(0));
    }
}
