package resultcallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.MainActivity;

/** Result of the store page MainActivity opens from the licence dialog; it is only logged. */
public final class FileResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public FileResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MainActivity.LOG.info("Store page closed, resultCode: " + result.getResultCode());
    }
}
