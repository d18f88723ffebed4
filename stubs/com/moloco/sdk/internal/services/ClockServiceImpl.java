// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services;

import android.content.Context;

public class ClockServiceImpl implements UserTrackerProvider {
    public final Context context;

    public ClockServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public UserTrackerData invoke() {
        return new UserTrackerData();
    }
}
