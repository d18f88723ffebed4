// Stand-in for a view controller of the Verve/HyBid ad SDK (not rebuilt): called members only. No
// ad is ever served, so no controller is ever made.
package com.belrivia.ng.sdk.views;

public class l_2 {
    private boolean started;

    /** Starts the controller's countdown. */
    public static void b(l_2 controller) {
        controller.started = true;
    }

    /** Stops the controller's countdown. */
    public static void c(l_2 controller) {
        controller.started = false;
    }
}
