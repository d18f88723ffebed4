// Stand-in for the Facebook SDK (not rebuilt): called members only; the SDK never starts here.
package com.facebook.internal;

public class i0_2 {
    public static final i0_2 a = new i0_2();
}
