package detect;

import app.browser.DownloadFromAppFragment;

/** Starts the detection of a link on the download-from-app screen once the screen can show it. */
public final class StartDetectTask implements Runnable {
    public final DownloadFromAppFragment fragment;
    public final String url;
    public final int appType;

    public StartDetectTask(DownloadFromAppFragment fragment, String url, int appType) {
        this.fragment = fragment;
        this.url = url;
        this.appType = appType;
    }

    @Override
    public void run() {
        fragment.startDetect(appType, url);
    }
}
