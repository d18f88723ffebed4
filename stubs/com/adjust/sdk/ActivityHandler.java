// Stand-in for the Adjust SDK (not rebuilt): called members only. It keeps what it is handed and
// sends nothing.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's worker; its R8 trampolines (the static one-letter methods the merged lambdas call)
 * record what they are handed.
 */
public class ActivityHandler {
    /**
     * Values handed to the trampolines are only kept in this list; the real SDK sends tracked
     * events, revenue and purchases to Adjust's servers.
     */
    public final List<Object> handed = new ArrayList<>();
    public boolean enabled = true;
    public boolean offline;
    public AdjustConfig config;

    private static void keep(ActivityHandler h, Object value) {
        h.handed.add(value);
    }

    public static void a(ActivityHandler h) { keep(h, "a"); }
    public static void b(ActivityHandler h, OnIsEnabledListener l) { l.onIsEnabledRead(h.enabled); }
    public static void d(String value, ActivityHandler h) { keep(h, value); }
    public static void f(ActivityHandler h, OnIsEnabledListener l) { l.onIsEnabledRead(h.enabled); }
    public static void g(ActivityHandler h, AdjustConfig config) { h.config = config; }
    public static void h(String value, ActivityHandler h) { keep(h, value); }
    public static void i(ActivityHandler h) { keep(h, "i"); }
    public static void j(ActivityHandler h) { keep(h, "j"); }
    public static void l(ActivityHandler h, boolean flag) { h.enabled = flag; }
    public static void q(ActivityHandler h, AdjustAdRevenue revenue) { keep(h, revenue); }
    public static void r(ActivityHandler h, AdjustAdRevenue revenue) { keep(h, revenue); }
    public static void u(ActivityHandler h) { keep(h, "u"); }
    public static void v(ActivityHandler h, AdjustEvent event) { keep(h, event); }
    public static void w(ActivityHandler h, AdjustPlayStoreSubscription subscription) { keep(h, subscription); }
    public static void y(ActivityHandler h) { keep(h, "y"); }
    public static void B(ActivityHandler h) { keep(h, "B"); }
    public static void C(ActivityHandler h) { keep(h, "C"); }
    /**
     * The verification listener is ignored and never called here, unlike the real SDK's purchase
     * verification, which reports its result to the listener.
     */
    public static void D(ActivityHandler h, AdjustPlayStorePurchase purchase, OnPurchaseVerificationFinishedListener l) { keep(h, purchase); }
    public static void E(ActivityHandler h, AdjustPlayStoreSubscription subscription) { keep(h, subscription); }
    public static void F(ActivityHandler h, AdjustPlayStorePurchase purchase, OnPurchaseVerificationFinishedListener l) { keep(h, purchase); }
    public static void J(ActivityHandler h, OnIsEnabledListener l) { l.onIsEnabledRead(h.enabled); }
    public static void N(ActivityHandler h, AdjustEvent event) { keep(h, event); }
    public static void Q(ActivityHandler h) { keep(h, "Q"); }
    public static void S(ActivityHandler h, AdjustEvent event, OnPurchaseVerificationFinishedListener l) { keep(h, event); }
    public static void T(ActivityHandler h, boolean flag) { h.offline = flag; }
    public static void W(String text, String extra, ActivityHandler h) { keep(h, text); }
    public static void Y(ActivityHandler h, AdjustEvent event, OnPurchaseVerificationFinishedListener l) { keep(h, event); }
    public static void Z(ActivityHandler h, boolean flag) { h.enabled = flag; }
}
