/*
 * Handles a click on the player's back arrow by going through the activity's back dispatcher, so
 * any registered back callbacks run just as they do for the back key.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

/** The player's title-bar back arrow: goes back as the system back key does. */
public final class BackButtonListener implements View.OnClickListener {
    public final VideoViewFragment<?> fragment;

    public BackButtonListener(VideoViewFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        // An activity without a back dispatcher is simply finished; a detached fragment, whose
        // activity is null, does nothing.
        if (activity instanceof androidx.activity.ComponentActivity) {
            ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
