/*
 * Routes a View click to one of several targets, chosen by the action code given at construction.
 * The stored target is cast to the type that code expects, so a mismatched pair fails with a
 * ClassCastException only when clicked. Action 1 clears the URL field of the edit-URL screen.
 * Every code other than 0 and 1 opens AppRalviLinActivity from a remove-ads dialog and then
 * dismisses that dialog.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;
import com.drasavik.main.ui.activity.AppRalviLinActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;

import app.dialog.RemoveAdsDialog;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Nothing ties action to the runtime type of target here; the pairing is checked only by the
     * cast in onClick.
     */
    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CastImageActivity activity = (CastImageActivity) target;
                activity.adapter.getClass();
                throw null;
            }
            case 1: {
                WebBrowserEditUrlActivity activity = (WebBrowserEditUrlActivity) target;
                // Passing null leaves the field with empty text.
                activity.urlEditText.setText(null);
                return;
            }
            default: {
                RemoveAdsDialog dialog = (RemoveAdsDialog) target;
                Activity activity = dialog.getActivity();
                Intent intent = new Intent(activity, AppRalviLinActivity.class);
                // The launch is skipped when the dialog has no host activity; the dismiss call
                // that follows is not guarded by this check.
                if (activity != null) {
                    activity.startActivity(intent);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
