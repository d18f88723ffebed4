// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.http;

import com.moloco.sdk.internal.services.StorageData;
import com.moloco.sdk.internal.services.UserTrackerData;

public class HttpClientImpl {
    public final StorageData storage;
    public final UserTrackerData userTracker;

    public HttpClientImpl(StorageData storage, UserTrackerData userTracker) {
        this.storage = storage;
        this.userTracker = userTracker;
    }
}
