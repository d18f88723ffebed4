// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.error;

import com.moloco.sdk.internal.services.config.ConfigService;
import com.moloco.sdk.internal.error.api.ErrorApi;

public class ErrorReporterImpl implements ErrorHandler {
    public final ConfigService config;
    public final ErrorApi api;

    public ErrorReporterImpl(ConfigService config, ErrorApi api) {
        this.config = config;
        this.api = api;
    }
}
