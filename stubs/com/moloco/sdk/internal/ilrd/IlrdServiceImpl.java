// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.ilrd;

import android.content.Context;

public class IlrdServiceImpl {
    public final Context context;

    public IlrdServiceImpl(Context context) {
        this.context = context;
    }
}
