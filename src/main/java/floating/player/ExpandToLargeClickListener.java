/*
 * Handles the floating player's enlarge button. It advances the window one size step through the
 * view's EnlargeToggle and then lays out every overlay control for the size that results. The
 * expand and shrink buttons swap visibility only when the new size is Large; for Medium or Small
 * they stay as they were. The outer left and right buttons then get 6 dp side margins, which the
 * shrink listener sets back to 0.
 */
package floating.player;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.util.DensityUtils;

import playback.FloatingSize;

public final class ExpandToLargeClickListener implements View.OnClickListener {
    public final FloatingPlayerView host;
    public final ImageButton expandButton;
    public final ImageButton shrinkButton;
    public final ImageButton leftButton;
    public final ImageButton rightButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;

    public ExpandToLargeClickListener(final FloatingPlayerView host, final ImageButton expandButton, final ImageButton shrinkButton, final ImageButton leftButton, final ImageButton rightButton, final ImageButton playButton, final ImageButton nextButton) {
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
        // toggle() cycles Medium to Large to Small to Medium and returns Medium when no window
        // exists, so a window at Medium yields Large here.
        final FloatingSize size = host.enlargeToggle.toggle();
        if (size == FloatingSize.Large) {
            expandButton.setVisibility(View.GONE);
            shrinkButton.setVisibility(View.VISIBLE);
        }
        // Keep this list of controls in step with the shrink listener's list, so that no control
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
        ((RelativeLayout.LayoutParams) rightButton.getLayoutParams()).setMarginEnd(DensityUtils.dpToPx(6));
        ((RelativeLayout.LayoutParams) leftButton.getLayoutParams()).setMarginStart(DensityUtils.dpToPx(6));
    }
}
