// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services;

import android.content.Context;
import com.moloco.sdk.acm.recorder.AcmRecorderImpl;

public class CoreServiceImpl {
    public final Context context;
    public final AcmRecorderImpl recorder;

    public CoreServiceImpl(Context context, AcmRecorderImpl recorder) {
        this.context = context;
        this.recorder = recorder;
    }
}
