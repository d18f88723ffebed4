package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the result of VideoViewFragment's activity launcher (another player the video was
 * handed to) goes to the fragment's onActivityResult as REQUEST_CODE_OTHER_PLAYER (1002).
 */
public final class LaunchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public LaunchResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1:
                ((VideoViewFragment<?>) target).onActivityResult(1002, result.getResultCode(), result.getData());
                return;
            default:
        }
    }
}
