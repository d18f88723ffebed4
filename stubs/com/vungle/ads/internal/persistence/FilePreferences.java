// Stand-in for an internal class of the Vungle (Liftoff) ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public static void a(FilePreferences preferences, HashMap values) {
    }
}
