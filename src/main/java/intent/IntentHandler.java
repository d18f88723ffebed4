package intent;

import android.content.Intent;

/** Takes an Intent handed on by a posted runnable. */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
