// Stand-in for a player internal of an ad SDK's ExoPlayer fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package qg;

import android.os.Bundle;

/** A value that can be kept in a Bundle. */
public interface g_2 {
    /** Rebuilds a value from its Bundle. */
    interface a_2 {
        g_2 c(Bundle bundle);
    }
}
