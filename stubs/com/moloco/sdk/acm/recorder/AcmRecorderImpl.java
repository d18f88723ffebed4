// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.acm.recorder;

public class AcmRecorderImpl {
    public final Object config;

    public AcmRecorderImpl(Object config) {
        this.config = config;
    }
}
