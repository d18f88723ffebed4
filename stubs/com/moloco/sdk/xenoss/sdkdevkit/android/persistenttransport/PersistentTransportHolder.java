// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PersistentTransportHolder {
    public static final Lazy transportLazy = LazyKt.lazy(() -> new PersistentTransportImpl(null));
}
