// Stand-in for an internal class of the Verve/HyBid ad SDK (renamed; not rebuilt): called members only; the SDK never starts here.
package com.belrivia.ng.sdk.views;

/** The SDK's closeable ad container. */
public class c_2 {
    /** Hears the skip button of the container. */
    public interface c_3 {
        void onSkip();
    }

    /** Hears the container close. */
    public interface b_2 {
        void onClose();
    }
}
