// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services;

import android.content.Context;
import com.moloco.sdk.internal.services.config.ConfigService;

public class ConfigServiceImpl implements ConfigService, ConfigRepository {
    public final Context context;
    public final UserTrackerProvider userTracker;

    public ConfigServiceImpl(Context context, UserTrackerProvider userTracker) {
        this.context = context;
        this.userTracker = userTracker;
    }
}
