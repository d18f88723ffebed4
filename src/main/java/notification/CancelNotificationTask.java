package notification;

import com.drasavik.main.business.download.service.DownloadService;

/** Takes down a task's progress notification once the task is no longer running. */
public final class CancelNotificationTask implements Runnable {
    public final DownloadService service;
    public final long taskId;

    public CancelNotificationTask(DownloadService service, long taskId) {
        this.service = service;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        service.cancelNotification(taskId);
    }
}
