// Stand-in for the Adjust SDK (not rebuilt): called members only. It keeps what it is handed and
// sends nothing.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Adjust {
    public static AdjustConfig config;
    public static final Map<String, String> globalCallbackParameters = new LinkedHashMap<>();
    public static final List<AdjustAdRevenue> adRevenues = new ArrayList<>();
    public static boolean resumed;

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void addGlobalCallbackParameter(String key, String value) {
        globalCallbackParameters.put(key, value);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        adRevenues.add(adRevenue);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
