// Stand-in for an internal class of the InMobi SDK (R8-renamed; not rebuilt): a log text for a
// check.
package com.inmobi.media;

public final class c3_2 {
    private c3_2() {
    }

    public static String a(Uc check) {
        return "check - " + check.message;
    }
}
