package download;

import android.content.Context;

/**
 * Owner of the download result notice (id 1004): its context cancels it once the result is seen.
 */
public final class DownloadNotifier {
    public final Context context;

    public DownloadNotifier(Context context) {
        this.context = context;
    }
}
