// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal.adsession;

import android.view.View;

import java.lang.ref.WeakReference;

public class AdSession {
    private WeakReference<View> adView;
    private boolean started;
    private boolean finished;
    private ErrorType lastError;

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void registerAdView(View view) { adView = new WeakReference<>(view); }

    public void start() { started = true; }

    public void finish() { finished = true; }

    public void error(ErrorType type, String message) { lastError = type; }

    public boolean isStarted() { return started && !finished; }
}
