// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

import android.media.MediaPlayer;

public final class dn_2 {
    private dn_2() {
    }

    public static void a(t9_2 owner, MediaPlayer player, int percent) {
    }
}
