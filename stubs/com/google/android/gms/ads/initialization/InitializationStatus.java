// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) { this.adapterStatusMap = adapterStatusMap; }

    public Map<String, AdapterStatus> getAdapterStatusMap() { return adapterStatusMap; }
}
