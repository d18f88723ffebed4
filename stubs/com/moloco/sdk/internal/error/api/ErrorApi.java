// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.error.api;

import com.moloco.sdk.internal.services.NetworkService;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

public class ErrorApi {
    public final NetworkService network;
    public final PersistentTransport transport;

    public ErrorApi(NetworkService network, PersistentTransport transport) {
        this.network = network;
        this.transport = transport;
    }
}
