package rate;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.MainActivity;

/** Result of the rate screen that a back press on MainActivity opened; it is only logged. */
public final class RateStarsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public RateStarsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MainActivity.LOG.info("Rate stars closed, resultCode: " + result.getResultCode());
    }
}
