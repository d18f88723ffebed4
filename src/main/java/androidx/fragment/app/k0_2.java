package androidx.fragment.app;

import android.util.Log;

/** R8 class: an outlined log call (a prefix and a message under a tag). */
public final class k0_2 {
    private k0_2() {
    }

    public static void a(String prefix, String message, String tag) {
        Log.d(tag, prefix + message);
    }
}
