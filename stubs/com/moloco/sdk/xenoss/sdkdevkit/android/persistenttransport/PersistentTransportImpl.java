// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import android.content.Context;

public class PersistentTransportImpl implements PersistentTransport, TransportStorage {
    public final Context context;

    public PersistentTransportImpl(Context context) {
        this.context = context;
    }
}
