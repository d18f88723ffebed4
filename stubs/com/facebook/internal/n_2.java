// Stand-in for the Facebook SDK's fetched app settings (not rebuilt): called members only.
package com.facebook.internal;

public final class n_2 {
    /** A settings value of the fetched app settings. */
    public String n;
}
