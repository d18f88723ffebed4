// Stand-in for an internal class of the ironSource ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.ironsource;

public class Gf {
    /** Runs the task (the flag tells whether it was posted to the main thread). */
    public static void c(Runnable task, boolean posted) {
        task.run();
    }
}
