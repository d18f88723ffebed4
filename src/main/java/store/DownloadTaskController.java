package store;

import common.Logger2;

import repository.DownloadingTaskRepository;

/**
 * Counts the running tasks for the download service. runningTaskCount below 0 means not counted;
 * every task event resets it.
 */
public final class DownloadTaskController {
    public static final Logger2 log = new Logger2("DownloadTaskController");
    public final DownloadingTaskRepository taskDao;
    public volatile int runningTaskCount = -1;

    public DownloadTaskController(DownloadingTaskRepository taskDao) {
        this.taskDao = taskDao;
    }
}
