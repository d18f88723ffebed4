/*
 * Closes the email screen when its close view is tapped, by finishing the activity without setting
 * a result here.
 */
package app.listeners;

import android.view.View;

import com.drasavik.main.ui.activity.SetEmailActivity;

public final class SetEmailCloseClickListener implements View.OnClickListener {

    public final SetEmailActivity activity;

    public SetEmailCloseClickListener(SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
