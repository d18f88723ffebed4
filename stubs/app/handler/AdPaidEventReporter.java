// Stand-in for kotlinx.coroutines' HandlerContext (the Main dispatcher on an Android Handler; its handler is private in the library, which keeps its own copy of these callbacks): called members only.
package app.handler;

import android.os.Handler;

public final class AdPaidEventReporter {
    public final Handler handler;

    public AdPaidEventReporter(Handler handler) {
        this.handler = handler;
    }
}
