// Stand-in for an internal class of the Mintegral ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.mbridge.msdk.config.component.common.util;

public class c_2 {
    /** The map key of a name; here the name itself. */
    public static Object c(String name) {
        return name;
    }
}
