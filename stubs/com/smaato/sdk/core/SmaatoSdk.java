// Stand-in for the Smaato ad SDK (not rebuilt): called members only; it never finishes starting here.
package com.smaato.sdk.core;

public class SmaatoSdk {
    public interface SmaatoSdkInitialisationListener {
        void onInitialisationSuccess();
    }

    public static void a(SmaatoSdkInitialisationListener listener, boolean success) {
    }
}
