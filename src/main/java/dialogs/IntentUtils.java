package dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog helpers for activities.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Dismisses the activity's dialog fragment with this tag, if one is showing. */
    public static void dismissDialogByTag(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
