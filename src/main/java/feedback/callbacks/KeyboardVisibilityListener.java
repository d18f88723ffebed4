/*
 * Keeps the contact field in view when the layout shrinks. On each layout pass where the bottom
 * edge moves up while contactEdit has focus, the activity's scroller jumps to its end.
 */
package feedback.callbacks;

import android.view.View;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class KeyboardVisibilityListener implements View.OnLayoutChangeListener {
    public final AdvancedFeedbackActivity activity;

    public KeyboardVisibilityListener(final AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(final View view, final int newLeft, final int newTop, final int newRight, final int newBottom, final int prevLeft, final int prevTop, final int prevRight, final int prevBottom) {
        // The layout got shorter, e.g. because the soft keyboard opened
        if (newBottom < prevBottom) {
            // Other focused fields do not scroll: a shrink from bottom 1800 to 1100 with another
            // field focused does nothing.
            if (activity.contactEdit.isFocused()) {
                activity.scroller.fullScroll(View.FOCUS_DOWN);
            }
        }
    }
}
