// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class UserTrackerServiceImpl implements UserTrackerCollector {
    public final FileSignatureMatcher matcher;
    public final UserTrackerStorage storage;

    public UserTrackerServiceImpl(FileSignatureMatcher matcher, UserTrackerStorage storage) {
        this.matcher = matcher;
        this.storage = storage;
    }

    public Object getIdentifier(GetIdentifierContinuation continuation) {
        return storage.loadIdentifier(continuation);
    }

    @Override
    public Object getIdentifier(ContinuationImpl continuation) {
        return storage.loadIdentifier(null);
    }
}
