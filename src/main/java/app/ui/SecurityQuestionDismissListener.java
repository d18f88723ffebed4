package app.ui;

import android.widget.PopupWindow;

/**
 * Attached to the question list popup by QuestionPopupClickListener.
 */
public final class SecurityQuestionDismissListener implements PopupWindow.OnDismissListener {
    public SecurityQuestionDismissListener() {
        super();
    }

    @Override
    public final void onDismiss() {
        // Nothing to do when the question list closes
    }
}
