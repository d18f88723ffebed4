/*
 * Listens for the consent form's dismissal and, only when it closed with an error, shows a short
 * toast with that error's message; a normal close shows nothing.
 */
package app.ads.consent;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/** Tells the user how the privacy options form ended. */
public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;

    public ConsentFormCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Toast.makeText(activity, "Failed to show UMP form: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
