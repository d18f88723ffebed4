package callback;

import com.google.android.gms.tasks.OnSuccessListener;

import remote.CustomConditionsManager;

/** Logs that the custom conditions were handed to the remote config. */
public final class CustomConditionsListener implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object result) {
        CustomConditionsManager.logger.debug("setCustomConditions success");
    }
}
