// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

public class B1 {
    public static void a(Object mapper, Object value) {
    }

    /** The SDK's record of an app set id; none is kept here. */
    public static Object a(com.google.android.gms.appset.AppSetIdInfo info) {
        return null;
    }
}
