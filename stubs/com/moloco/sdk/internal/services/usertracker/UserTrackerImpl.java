// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services.usertracker;

import com.moloco.sdk.internal.services.UserTrackerDependency;

public class UserTrackerImpl implements UserTrackerStorage {
    public final UserTrackerDependency dependency;
    private String identifier;

    public UserTrackerImpl(UserTrackerDependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public Object saveIdentifier(String identifier, GetIdentifierContinuation continuation) {
        this.identifier = identifier;
        return identifier;
    }

    @Override
    public Object loadIdentifier(GetIdentifierContinuation continuation) {
        return identifier;
    }
}
