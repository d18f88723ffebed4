// Stand-in for an internal class of the Mintegral ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public class a_2 {
    /** Wraps a bound value; here the value is handed back as it is. */
    public static Object b(String value) {
        return value;
    }
}
