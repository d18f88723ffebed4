/*
 * Lets the keyboard Go action (id 2, IME_ACTION_GO) submit by calling verifyButton.performClick,
 * so the same click handler runs as for a tap; other actions return false.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drasavik.main.ui.activity.VerifySecurityQuestionActivity;

public final class VerifySecurityQuestionEditorListener implements TextView.OnEditorActionListener {
    public final VerifySecurityQuestionActivity activity;

    public VerifySecurityQuestionEditorListener(VerifySecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        VerifySecurityQuestionActivity a = this.activity;
        if (actionId == 2) {
            a.verifyButton.performClick();
            return true;
        }
        int mode = VerifySecurityQuestionActivity.DEFAULT_RESULT;
        a.getClass();
        return false;
    }
}
