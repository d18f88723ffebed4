package app.download;

import java.util.LinkedHashSet;

/**
 * The pages whose download link expired and that the user opened again from the downloading list
 * (to find the video anew); one per process, latest last.
 */
public final class ExpiredLinkRecorder {
    private static final ExpiredLinkRecorder INSTANCE = new ExpiredLinkRecorder();

    public final LinkedHashSet<String> urls = new LinkedHashSet<>();

    public static ExpiredLinkRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String url) {
        if (url != null) {
            urls.remove(url);
            urls.add(url);
        }
    }
}
