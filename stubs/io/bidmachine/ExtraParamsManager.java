// Stand-in for the BidMachine SDK's extra-parameter store (not rebuilt): called members only; it
// keeps what it is handed.
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;

public final class ExtraParamsManager {
    private static final ExtraParamsManager INSTANCE = new ExtraParamsManager();

    public static ExtraParamsManager get() {
        return INSTANCE;
    }

    private final java.util.Map<String, String> extras = new java.util.HashMap<>();

    /** Keeps the extras an init response gives. */
    public void setExtras(Context context, java.util.Map<String, String> values) {
        extras.putAll(values);
    }

    /** The SDK's internal settings, kept in preferences. */
    public SharedPreferences getInternalDataRetriever(Context context) {
        return context.getSharedPreferences("bidmachine_internal", Context.MODE_PRIVATE);
    }

    /** The SDK's private parameters for a request; none are kept here. */
    public com.ralrero.protobuf.Struct getPrivateStruct(Context context) {
        return null;
    }
}
