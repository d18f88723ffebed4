/*
 * Wraps one DownloadingTaskData, fixed at construction, with a changeable list position and
 * selection flag.
 */
package app.downloadtask;

import com.drasavik.main.business.download.model.DownloadingTaskData;

public final class DownloadTaskHolder {
    public final DownloadingTaskData taskData;
    public int position;
    public boolean selected;

    public DownloadTaskHolder(DownloadingTaskData downloadingTaskData) {
        this.taskData = downloadingTaskData;
    }
}
