/*
 * Supplies two callbacks. c copies two longs and three booleans from a Bundle into a builder and
 * returns the w0_2.b_2 built from it. then finishes a success continuation with an already
 * completed task.
 */
package app.notification;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import qg.w0_2;

public final class RemoteConfigSettingsContinuation implements SuccessContinuation, qg.g_2.a_2 {

    @Override
    public qg.g_2 c(Bundle bundle) {
        w0_2.a_2.a_3 builder = new w0_2.a_2.a_3();
        String key = w0_2.a_2.h;
        w0_2.a_2 defaults = w0_2.a_2.g;
        // Each field takes the bundle value under its key and falls back to the matching field of
        // w0_2.a_2.g when the key is absent.
        long start = bundle.getLong(key, defaults.b);
        hi.a_2.a(start >= 0L);
        builder.a = start;
        long end = bundle.getLong(w0_2.a_2.i, defaults.c);
        hi.a_2.a(end == Long.MIN_VALUE || end >= 0L);
        builder.b = end;
        builder.c = bundle.getBoolean(w0_2.a_2.j, defaults.d);
        builder.d = bundle.getBoolean(w0_2.a_2.k, defaults.e);
        builder.e = bundle.getBoolean(w0_2.a_2.l, defaults.f);
        return new w0_2.b_2(builder);
    }

    @Override
    public Task then(Object o) {
        com.google.firebase.remoteconfig.internal.c_2.a_2 result = (com.google.firebase.remoteconfig.internal.c_2.a_2) o;
        // The returned task is already complete, with a null result.
        return Tasks.forResult(null);
    }
}
