// Stand-in for the Firebase crash reports' event transport (Google datatransport, not rebuilt):
// called members only. It keeps what it is handed and sends nothing.
package transportcore;

import java.util.ArrayList;
import java.util.List;

public final class SendRuntime {
    private static final SendRuntime INSTANCE = new SendRuntime();
    public final Uploader uploader = new Uploader();

    public static SendRuntime getInstance() {
        return INSTANCE;
    }

    /** Takes upload requests; with no backend they are only kept. */
    public static final class Uploader {
        public final List<SendContext> requested = new ArrayList<>();

        public void upload(SendContext context, int attempt) {
            requested.add(context);
        }
    }
}
