// Stand-in for an internal class of the Facebook SDK (not rebuilt): called members only; the SDK never starts here.
package com.facebook.internal;

public class j_2 {
    public static void g(j_2 target) {
    }
}
