package com.google.android.gms.ads.internal.util;

import android.media.AudioManager;

/** R8's outlined AudioManager call (API 28): the music stream's lowest volume. */
public final class j_2 {
    private j_2() {
    }

    public static int a(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
}
