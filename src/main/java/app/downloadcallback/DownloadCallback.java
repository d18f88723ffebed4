package app.downloadcallback;

import app.videotask.VideoDownloadTask;

/** What the m3u8 engine reports: joining progress (0 to 100) and the finished file. */
public abstract class DownloadCallback {
    public void onPostProcessProgress(VideoDownloadTask task, int progress) {
    }

    public void onDownloadSuccess(VideoDownloadTask task) {
    }
}
