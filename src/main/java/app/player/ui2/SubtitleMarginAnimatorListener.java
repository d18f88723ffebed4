/*
 * Animates a subtitle view's top margin from an integer value animator.
 */
package app.player.ui2;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

public final class SubtitleMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SubtitleTextView subtitleView;
    public final RelativeLayout.LayoutParams layoutParams;

    public SubtitleMarginAnimatorListener(SubtitleTextView subtitleView, RelativeLayout.LayoutParams layoutParams) {
        this.subtitleView = subtitleView;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does, or this cast throws.
        int topMargin = (Integer) animation.getAnimatedValue();
        layoutParams.topMargin = topMargin;
        // Records the margin on the subtitle view so the latest animated position can be read
        // there.
        this.subtitleView.currentTopMargin = topMargin;
        // The same params object is applied again on each frame so the new margin triggers a
        // layout pass.
        this.subtitleView.setLayoutParams(this.layoutParams);
    }

}
