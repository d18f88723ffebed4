package app.ads.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import common.Logger2;

/**
 * Asks the User Messaging Platform for the consent status and keeps the last status in
 * th_ump_config (last_consent_status), the file the ads debug screen clears.
 */
public final class ConsentHelper {
    public static final Logger2 LOG = new Logger2("ConsentHelper");
    public static boolean consentEnabled = false;

    public interface Callback {
        void onComplete();
    }

    /** A consent request in flight: timedOut once its wait ran out before an answer. */
    public static final class RequestState {
        public boolean timedOut;
    }

    private ConsentHelper() {
    }

    /** The callback hears the end of the request, whether it worked or failed. */
    public static void requestConsentInfo(Activity activity, Callback callback) {
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(activity);
        info.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> {
            SharedPreferences preferences = activity.getSharedPreferences("th_ump_config", 0);
            preferences.edit().putString("last_consent_status", String.valueOf(info.getConsentStatus())).apply();
            callback.onComplete();
        }, error -> {
            LOG.error("Consent info update failed: " + error.getMessage());
            callback.onComplete();
        });
    }

    /** The IAB TCF consent string the consent form stored, or null. */
    public static String getTcString(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null);
    }
}
