package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.review.ReviewLauncher;

/**
 * Hears the end of the in-app review flow and tells the review callback how it went.
 */
public final class ObjectHolderListener implements OnCompleteListener {
    public final ReviewLauncher.ReviewCallback callback;

    public ObjectHolderListener(ReviewLauncher.ReviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            callback.onSuccess();
        } else {
            callback.onFailure(task.getException());
        }
    }
}
