// Stand-in for Firebase Performance's component registrar (not rebuilt): its factory hands out
// the one FirebasePerformance.
package com.google.firebase.perf;

import pk.w_2;
import pk.x_2;

public class FirebasePerfRegistrar {
    public static Object b(w_2 qualified, x_2 container) {
        return FirebasePerformance.getInstance();
    }

    public static Object a(pk.ComponentLookup lookup) {
        return FirebasePerformance.getInstance();
    }
}
