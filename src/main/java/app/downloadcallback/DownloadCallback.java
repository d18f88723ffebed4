package app.downloadcallback;

import app.videotask.VideoDownloadTask;

/** What the m3u8 engine reports: joining progress (0 to 100), the finished file, task states and added tasks. */
public abstract class DownloadCallback {
    public void onPostProcessProgress(VideoDownloadTask task, int progress) {
    }

    public void onDownloadSuccess(VideoDownloadTask task) {
    }

    public void onTaskStateChanged(VideoDownloadTask task, int state) {
    }

    public void onTaskAdded(VideoDownloadTask task) {
    }
}
