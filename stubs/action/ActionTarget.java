// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package action;

import android.net.Uri;

/** Targets of an SDK's actions. */
public final class ActionTarget {
    /** Opens a link; pending while one waits to be opened. */
    public static class UriHandler {
        public boolean pending;

        public void handleUri(Uri uri) {
        }
    }
}
