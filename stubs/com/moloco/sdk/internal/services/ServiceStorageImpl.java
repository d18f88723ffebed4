// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.services;

import android.content.Context;

public class ServiceStorageImpl implements StorageProvider {
    public final Context context;

    public ServiceStorageImpl(Context context) {
        this.context = context;
    }

    @Override
    public StorageData invoke() {
        return new StorageData();
    }
}
