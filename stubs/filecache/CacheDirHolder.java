// Stand-in for a part of the VAST video ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever loaded here.
package filecache;

import java.io.File;

/** Where the video ads' creatives are cached, once resolved (shared by every ad). */
public final class CacheDirHolder {
    public static File cacheDir;

    private CacheDirHolder() {
    }
}
