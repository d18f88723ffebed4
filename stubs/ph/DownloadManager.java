// Stand-in for a download internal of an ad SDK's media3 fork (renamed; not rebuilt; the app uses no media3 download manager): called members only.
package ph;

import android.os.Handler;

public final class DownloadManager {
    public static final class Progress {
        public volatile long downloadedBytes;
        public volatile float percent;
    }

    public static final class Task {
        public final Progress progress = new Progress();
        public long totalBytes = -1;
        public Handler handler;
    }
}
