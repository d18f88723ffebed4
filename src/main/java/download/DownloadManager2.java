/*
 * Answers whether a task is active and pauses it, across two kinds of tasks. Engine tasks are
 * found in the engine's task map by their chosen URL, which is the alternate URL when
 * useAlternateUrl is set. Other tasks are tracked by id in the TaskQueue's waiting and running
 * lists, which are read under the queue's lock.
 */
package download;

import app.download.DownloadEventListener;
import app.download3.DownloadEngine;
import app.downloadtask.CancellableTask;
import app.videotask.VideoDownloadTask;

import common.Logger2;

import java.util.concurrent.ConcurrentHashMap;

import logging.LogUtil;

import logging.ErrorLogger;

public final class DownloadManager2 {

    public static final Logger2 LOG = new Logger2("Downloader");
    public final TaskQueue taskQueue = new TaskQueue();
    public final DownloadController controller = new DownloadController();

    /**
     * True when the queue holds the id, or when the controller has a task with this id whose
     * chosen URL is in the engine's map. A controller task missing from the engine counts as not
     * downloading.
     */
    public final boolean isDownloading(long id) {
        if (!taskQueue.contains(id)) {
            CancellableTask task = controller.tasksById.get(id);
            boolean found;
            if (task == null) {
                found = false;
            } else {
                DownloadEngine engine = DownloadEngine.getInstance();
                String url = task.useAlternateUrl ? task.alternateUrl : task.url;
                found = engine.tasks.containsKey(url);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * A waiting queue task is removed at once and reported paused. A running one is only flagged
     * and reported as pausing, so it stops later. An engine task is paused only if its URL is
     * mapped.
     */
    public final boolean pauseDownload(CancellableTask cancellableTask) {
        if (cancellableTask.isEngineTask) {
            String url = cancellableTask.useAlternateUrl ? cancellableTask.alternateUrl : cancellableTask.url;
            LogUtil.logJoined("pause download ", url, LOG);
            DownloadEngine engine = DownloadEngine.getInstance();
            ConcurrentHashMap tasks = engine.tasks;
            if (tasks.containsKey(url)) {
                engine.pause((VideoDownloadTask) tasks.get(url));
            }
        } else {
            TaskQueue queue = taskQueue;
            long taskId = cancellableTask.id;
            Logger2 log = TaskQueue.LOG;
            ErrorLogger.logValue("Pause ", taskId, log);
            CancellableTask waitingTask;
            // The lock covers each lookup or removal on its own, not the whole pause.
            synchronized (queue.lock) {
                waitingTask = TaskQueue.findTask(taskId, queue.waitingTasks);
            }
            if (waitingTask != null) {
                log.info("In queue, just pause");
                waitingTask.paused = true;
                synchronized (queue.lock) {
                    queue.waitingTasks.remove(waitingTask);
                }
                DownloadEventListener listener = queue.listener;
                if (listener != null) {
                    listener.onPaused(waitingTask.id);
                }
            } else {
                CancellableTask runningTask;
                synchronized (queue.lock) {
                    runningTask = TaskQueue.findTask(taskId, queue.runningTasks);
                }
                if (runningTask != null) {
                    runningTask.paused = true;
                    if (queue.listener != null) {
                        log.info("Downloading, begin pausing");
                        queue.listener.onPausing(runningTask.id);
                    }
                } else {
                    ErrorLogger.logValue("Cannot find task:", taskId, log);
                }
            }
        }
        // Engine tasks always return true. Queue tasks return true only once the id has left the
        // queue, so a running task that is still pausing returns false.
        return cancellableTask.isEngineTask || !taskQueue.contains(cancellableTask.id);
    }

}
