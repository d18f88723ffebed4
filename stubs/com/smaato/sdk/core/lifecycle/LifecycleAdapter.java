// Stand-in for an internal class of the Smaato ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.smaato.sdk.core.lifecycle;

public class LifecycleAdapter {
    public static void a(LifecycleAdapter adapter, Lifecycle.Observer observer) {
    }

    public static void c(LifecycleAdapter adapter, Lifecycle.Observer observer) {
    }

    public static void d(LifecycleAdapter adapter, Lifecycle.Observer observer) {
    }
}
