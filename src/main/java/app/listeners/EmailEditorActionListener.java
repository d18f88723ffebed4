/*
 * Lets the keyboard's action key on the email screen press whichever of the Next or Done buttons
 * is enabled and visible, preferring Next.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drasavik.main.ui.activity.SetEmailActivity;

public final class EmailEditorActionListener implements TextView.OnEditorActionListener {

    public final SetEmailActivity activity;

    public EmailEditorActionListener(SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SetEmailActivity act = this.activity;
        // 6, 2 and 5 are EditorInfo's IME_ACTION_DONE, IME_ACTION_GO and IME_ACTION_NEXT; any
        // other action is ignored.
        if (actionId == 6 || actionId == 2 || actionId == 5) {
            // Visibility 0 is View.VISIBLE.
            if (act.nextButton.isEnabled() && act.nextButton.getVisibility() == 0) {
                act.nextClicked(act.nextButton);
            } else if (act.doneButton.isEnabled() && act.doneButton.getVisibility() == 0) {
                act.doneClicked(act.doneButton);
            }
        }
        // Returning false reports the action as unhandled, so the editor's default handling still
        // runs.
        return false;
    }
}
