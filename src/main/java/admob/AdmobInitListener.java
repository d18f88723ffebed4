/*
 * Handles the Mobile Ads initialization-complete callback. It stops the Firebase Performance
 * trace, measures the time since startTime, logs each mediation adapter's state and latency, and
 * sends them as one analytics event. It then marks the owning AdmobAdProvider initialized and
 * mediation-ready, which the polling InitTimeoutTimer observes, and reapplies a pending mute
 * request.
 */
package admob;

import android.os.SystemClock;

import app.tracking.EventTracker;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdmobInitListener implements OnInitializationCompleteListener {

    public final AdmobAdProvider provider;
    public final Trace trace;
    public final long startTime;

    public AdmobInitListener(AdmobAdProvider provider, Trace trace, long startTime) {
        this.provider = provider;
        this.trace = trace;
        this.startTime = startTime;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        trace.stop();
        // startTime must come from SystemClock.elapsedRealtime, the same clock, for this
        // difference to be a duration in milliseconds.
        long usedTime = SystemClock.elapsedRealtime() - startTime;
        AdmobAdProvider.LOG.debug("Admob initialize complete, used: " + usedTime + "ms");
        HashMap<String, Object> params = new HashMap<>();
        // The "mediation" key holds the total time, and each adapter adds its short name mapped to
        // its latency. Entries are added highest latency first, so two adapters with the same
        // short name keep the lower latency, and an adapter named "mediation" would overwrite the
        // total.
        params.put("mediation", usedTime);
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        ArrayList<Map.Entry<String, AdapterStatus>> entries = new ArrayList<>(adapterStatusMap.entrySet());
        // Highest latency first
        Collections.sort(entries, new AdapterLatencyComparator());
        for (Map.Entry<String, AdapterStatus> entry : entries) {
            String adapterName = entry.getKey();
            if (adapterName == null) {
                adapterName = "unknown";
            } else {
                // Keep only the simple class name of the adapter
                int lastDotIndex = adapterName.lastIndexOf(".");
                // Example: "com.example.FooAdapter" becomes "FooAdapter"; a name with no dot, or
                // ending in a dot, is kept whole.
                if (lastDotIndex != -1 && lastDotIndex < adapterName.length() - 1) {
                    adapterName = adapterName.substring(lastDotIndex + 1);
                }
            }
            AdapterStatus adapterStatus = entry.getValue();
            AdmobAdProvider.LOG.debug("adapter: " + adapterName + ", state: " + adapterStatus.getInitializationState()
                    + ", latency: " + adapterStatus.getLatency() + ", desc: " + adapterStatus.getDescription());
            params.put(adapterName, adapterStatus.getLatency());
        }
        // Once initialized is true, the polling InitTimeoutTimer stops and later preloadAd calls
        // return early.
        provider.initialized = true;
        provider.mediationReady = true;
        // Needed because setMute skips the SDK call while mediationReady is false.
        if (provider.muted) {
            MobileAds.setAppMuted(true);
        }
        EventTracker.getInstance().sendEvent("th_admob_mediation_init", params);
    }

}
