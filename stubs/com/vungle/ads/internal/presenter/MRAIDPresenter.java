// Stand-in for an internal class of the Vungle (Liftoff) ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void c(MRAIDPresenter presenter) {
    }
}
