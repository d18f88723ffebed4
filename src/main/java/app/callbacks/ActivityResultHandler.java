package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvelix.license.ui.activity.BaseRalviLinActivity;

/**
 * Result of the store screen an upgrade screen opened (buy or resume a licence): its presenter
 * checks the purchases again.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final BaseRalviLinActivity<?> activity;

    public ActivityResultHandler(BaseRalviLinActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (activity.presenterHolder.getPresenter() != null) {
            activity.presenterHolder.getPresenter().setLoading(false);
        }
    }
}
