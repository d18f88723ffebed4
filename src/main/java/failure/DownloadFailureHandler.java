package failure;

import common.Logger2;

/** Handles a failed download step that was handed to the notification task. */
public final class DownloadFailureHandler {
    public static final Logger2 LOG = new Logger2("DownloadFailureHandler");

    /** The handler with what it needs, as the notification task receives it. */
    public static final class FailureArgs {
        public DownloadFailureHandler handler;
    }

    public void handleFailure(Exception error) {
        LOG.error("Download step failed", error);
    }
}
