// Stand-in for an internal class of the ironSource ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.ironsource;

import android.view.View;

public class W2$a {
    public static void i(W2 target, View first, View second) {
    }
}
