// Stand-in for Google's User Messaging Platform (consent SDK, not rebuilt): called members only; no consent form is ever required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
