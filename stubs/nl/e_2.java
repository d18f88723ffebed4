// Stand-in for a Firebase internal (R8-renamed; not rebuilt): called members only; Firebase never starts here.
package nl;

import android.content.Context;

import java.util.concurrent.Executor;

/** The installations service of a Firebase app, made by its component factory. */
public class e_2 {
    public final Context context;
    public final String appKey;
    public final Object provider;
    public final lm.h_2 heartbeat;
    public final Executor executor;

    public e_2(Context context, String appKey, Object provider, lm.h_2 heartbeat, Executor executor) {
        this.context = context;
        this.appKey = appKey;
        this.provider = provider;
        this.heartbeat = heartbeat;
        this.executor = executor;
    }
}
