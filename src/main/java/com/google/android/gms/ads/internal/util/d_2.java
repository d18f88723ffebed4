package com.google.android.gms.ads.internal.util;

import android.app.NotificationChannel;

/** R8's outlined NotificationChannel call: a channel whose notifications do not vibrate. */
public final class d_2 {
    private d_2() {
    }

    public static void b(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
