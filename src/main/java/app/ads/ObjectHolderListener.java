package app.ads;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.review.ReviewLauncher;

/**
 * Merged listener (R8) over one held object: for a review callback it hears the end of the
 * in-app review flow and tells how it went; for a vault album picker fragment it hears the album
 * screen it opened (tasks were added there: the picker's screen is done too).
 */
public final class ObjectHolderListener implements OnCompleteListener, ActivityResultCallback<ActivityResult> {
    public final Object target;

    public ObjectHolderListener(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        ReviewLauncher.ReviewCallback callback = (ReviewLauncher.ReviewCallback) target;
        if (task.isSuccessful()) {
            callback.onSuccess();
        } else {
            callback.onFailure(task.getException());
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Fragment fragment = (Fragment) target;
        Activity activity = fragment.getActivity();
        if (result != null && result.getResultCode() == Activity.RESULT_OK && activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
