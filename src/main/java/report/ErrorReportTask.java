package report;

import java.util.HashMap;
import java.util.Locale;

import app.tracking.EventTracker;

/**
 * Reports a web cast playback error: the error code and the kind of file (its extension, or
 * "network" for an http address), never the path itself.
 */
public final class ErrorReportTask implements Runnable {
    public final int errorCode;
    public final String path;

    public ErrorReportTask(int errorCode, String path) {
        this.errorCode = errorCode;
        this.path = path;
    }

    @Override
    public final void run() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("error_code", errorCode);
        String kind = "unknown";
        if (path != null) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                kind = "network";
            } else {
                int dot = path.lastIndexOf('.');
                if (dot >= 0 && dot > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) && dot < path.length() - 1) {
                    kind = path.substring(dot + 1).toLowerCase(Locale.ROOT);
                }
            }
        }
        params.put("file_type", kind);
        EventTracker.getInstance().trackEvent("web_cast_play_error", params);
    }
}
