// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class h_2 {
    public static void r(h_2 target, String name, Runnable task) {
    }

    public static void b(h_2 target, MaxAdapterResponseParameters parameters, Activity activity) {
    }
}
