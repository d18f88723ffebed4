// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services.events;

public final class EventsDefaults {
    public static final Object DEFAULT_SETTINGS = new Object();
}
