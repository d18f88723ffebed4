package com.google.android.gms.ads.internal.util;

import android.app.NotificationChannel;

/** R8's outlined NotificationChannel call: no badge on the launcher icon. */
public final class f_2 {
    private f_2() {
    }

    public static void b(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
