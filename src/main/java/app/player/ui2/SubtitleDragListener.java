/*
 * Lets the user drag a subtitle view up and down inside a RelativeLayout parent by changing its
 * top margin. The field named density holds the pointer's last raw Y. A press calls startDrag
 * unless dragging is already set, moves act only while dragging is set, and release or cancel
 * calls stopDrag. A release while dragging is not set becomes performClick.
 */
package app.player.ui2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

import app.util.DensityUtils;

public final class SubtitleDragListener implements View.OnTouchListener {
    public final SubtitleTextView subtitleView;

    public SubtitleDragListener(SubtitleTextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        SubtitleTextView subtitle = this.subtitleView;
        switch (action) {
            // Actions 0 to 3 are MotionEvent DOWN, UP, MOVE and CANCEL. DOWN records the raw Y as
            // the reference for the first move and claims the gesture by returning true.
            case 0:
                subtitle.density = motionEvent.getRawY();
                if (!subtitle.dragging) {
                    SubtitleTextView.startDrag(subtitle);
                }
                return true;
            case 1:
                if (subtitle.dragging) {
                    SubtitleTextView.stopDrag(subtitle);
                    return true;
                }
                // Reached only when dragging was not set on release, so a tap still counts as a
                // click.
                subtitle.performClick();
                break;
            case 2:
                if (subtitle.dragging) {
                    float rawY = motionEvent.getRawY();
                    float dy = rawY - subtitle.density;
                    ViewGroup viewGroup = (ViewGroup) subtitle.getParent();
                    if (viewGroup != null) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) subtitle.getLayoutParams();
                        if (lp != null) {
                            // When the layout margin reads 0 but the view remembers a positive
                            // margin, the remembered margin is the starting point.
                            int cur = lp.topMargin == 0 && subtitle.currentTopMargin > 0 ? subtitle.currentTopMargin : lp.topMargin;
                            int target = Math.round(cur + dy);
                            int stvH = subtitle.getHeight();
                            // A view not yet laid out has height 0, so it is measured
                            // unconstrained to get a usable height for the limit.
                            if (stvH == 0) {
                                subtitle.measure(0, 0);
                                stvH = subtitle.getMeasuredHeight();
                            }
                            int vpH = viewGroup.getHeight();
                            // The largest top margin keeps the view 2 dp above the parent's
                            // bottom, and a parent shorter than that gives 0. Example: parent 1000
                            // px, view 120 px and 2 dp as 6 px give a limit of 874. A target of
                            // 900 is clamped to 874 and -15 to 0.
                            int margin2 = vpH - stvH - DensityUtils.dpToPx(2.0F);
                            if (margin2 < 0) {
                                margin2 = 0;
                            }
                            int clamped = Math.max(0, Math.min(margin2, target));
                            // Layout params are reapplied only when the margin really changes,
                            // which avoids a relayout on every move event.
                            if (lp.topMargin != clamped) {
                                lp.topMargin = clamped;
                                subtitle.currentTopMargin = clamped;
                                subtitle.setLayoutParams(lp);
                            }
                        }
                    }
                    // The reference Y advances on every move, so each event adds only its own
                    // delta.
                    subtitle.density = rawY;
                    return true;
                }
                break;
            case 3:
                if (subtitle.dragging) {
                    SubtitleTextView.stopDrag(subtitle);
                    return true;
                }
                break;
        }
        // Unhandled cases report whether a drag is in progress.
        return subtitle.dragging;
    }
}
