// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.error.crash;

import java.util.List;
import com.moloco.sdk.internal.error.api.ErrorApi;
import com.moloco.sdk.acm.recorder.AcmRecorderImpl;

public class CrashReporter {
    public final List filters;
    public final ErrorApi api;
    public final AcmRecorderImpl recorder;

    public CrashReporter(List filters, ErrorApi api, AcmRecorderImpl recorder) {
        this.filters = filters;
        this.api = api;
        this.recorder = recorder;
    }
}
