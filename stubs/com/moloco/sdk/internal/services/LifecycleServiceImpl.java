// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services;

import androidx.lifecycle.LifecycleOwner;

public class LifecycleServiceImpl implements LifecycleService {
    public final LifecycleOwner owner;
    public final EventServiceImpl events;

    public LifecycleServiceImpl(LifecycleOwner owner, EventServiceImpl events) {
        this.owner = owner;
        this.events = events;
    }
}
