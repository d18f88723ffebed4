/*
 * Connects app download tasks to the shared DownloadEngine and turns engine callbacks into updates
 * on taskStore. The constructor installs a DownloadListener2 as the engine's listener, so the
 * engine reports to the most recently built controller. startTask stores a task by id, builds a
 * VideoDownloadTask from the stored path and the chosen URL, and starts it in the engine only when
 * it is ready. The listener's callbacks pass their work to a two-thread executor, which reads
 * tasksById and taskStore. taskStore is assigned outside this class and must be set before tasks
 * start or progress arrives.
 */
package download;

import android.text.TextUtils;

import app.download.SpeedLimitDownloadCallback;
import app.download3.DownloadEngine;
import app.downloadcallback.DownloadCallback;
import app.downloadtask.CancellableTask;
import app.parse.ParamParser;
import app.util.FileUtils;
import app.videotask.VideoDownloadTask;

import com.applovin.impl.adview.r_2;

import common.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logformat.LogBuilder;

public final class DownloadController {
    public static final Logger2 LOG = Logger2.forClass(DownloadController.class);
    /**
     * Listener callbacks queue their work on these two threads rather than running it inline.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Keyed by task id; startTask inserts only when the id is absent, so a later task object with
     * the same id does not replace the first.
     */
    public final ConcurrentHashMap<Long, CancellableTask> tasksById = new ConcurrentHashMap<>();
    /**
     * Time in ms when progress was last forwarded for each task id, used to throttle intermediate
     * progress.
     */
    public final ConcurrentHashMap<Long, Long> lastUpdateTimes = new ConcurrentHashMap<>();
    /**
     * Called directly by resolveFilePath, startTask and ProgressTimerTask, so it must be assigned
     * before they run.
     */
    public SpeedLimitDownloadCallback taskStore;

    public DownloadController() {
        // Overwrites whatever listener the engine singleton held before.
        DownloadListener2 downloadListener = new DownloadListener2(this);
        DownloadEngine.getInstance().listener = downloadListener;
    }

    /**
     * Takes whatever available file FileUtils returns for the task's path. The task and taskStore
     * are updated only when that path differs from the current one, so an unchanged path causes no
     * callback.
     */
    public static void resolveFilePath(DownloadController downloadController, CancellableTask cancellableTask) {
        String path = FileUtils.getAvailableFile(new File(cancellableTask.filePath)).getAbsolutePath();
        if (!path.equals(cancellableTask.filePath)) {
            cancellableTask.filePath = path;
            downloadController.taskStore.onFilePathChanged(cancellableTask.id, path);
        }
    }

    /**
     * Returns false for an empty path, a missing source or an IOException from the move. The
     * target is whatever FileUtils.getAvailableFile returns for targetPath, so the file may end up
     * at a different path than the one requested.
     */
    public static boolean moveFile(DownloadController downloadController, String filePath, String targetPath) {
        LOG.info("moveFile, filePath:" + filePath + ", targetPath: " + targetPath);
        if (TextUtils.isEmpty((CharSequence)filePath) || TextUtils.isEmpty((CharSequence)targetPath)) {
            LOG.info("file path or targetPath is null");
            return false;
        }
        File srcFile = new File(filePath);
        if (!srcFile.exists()) {
            LOG.error("srcFile not exist", null);
            return false;
        }
        File targetFile = FileUtils.getAvailableFile(new File(targetPath));
        try {
            FileUtils.move(srcFile, targetFile);
            return true;
        }
        catch (IOException iOException) {
            LOG.error("Move error", iOException);
            return false;
        }
    }

    public final void startTask(CancellableTask cancellableTask) {
        long id = cancellableTask.id;
        Long key = id;
        ConcurrentHashMap<Long, CancellableTask> tasks = this.tasksById;
        if (tasks.size() == 0 || !tasks.containsKey(key)) {
            tasks.put(key, cancellableTask);
        }
        // Reads back the stored task, so for a repeated id the path and id come from the first
        // stored task while the URL still comes from the argument.
        CancellableTask storedTask = tasks.get(key);
        if (storedTask != null) {
            boolean ready;
            String url;
            String path = FileUtils.normalizePath(storedTask.filePath);
            VideoDownloadTask videoDownloadTask = new VideoDownloadTask(url = cancellableTask.useAlternateUrl ? cancellableTask.alternateUrl : cancellableTask.url, path, String.valueOf(storedTask.id));
            // Only a task whose status is 0 after construction is queued and started; any other
            // status leaves it stored but not started.
            if (videoDownloadTask.status == 0) {
                ready = true;
            } else {
                ready = false;
            }
            if (ready) {
                // Clears the engine's paused state for this URL before starting.
                DownloadEngine.getInstance().setPaused(url, false);
                HashMap map = ParamParser.parseMap(storedTask.mapJson);
                ArrayList list = ParamParser.parseList(storedTask.listJson);
                // taskStore is told the task is queued before the engine starts it.
                this.taskStore.onQueued(id);
                DownloadEngine.getInstance().start(videoDownloadTask, map, list);
            }
        }
    }

    /**
     * Receives engine callbacks for one controller and hands them to that controller's executor.
     */
    public static final class DownloadListener2
    extends DownloadCallback {
        public final DownloadController controller;

        public DownloadListener2(DownloadController downloadController) {
            this.controller = downloadController;
        }

        @Override
        public final void onPostProcessProgress(VideoDownloadTask videoDownloadTask, int progress) {
            DownloadController downloadController = this.controller;
            ConcurrentHashMap<Long, Long> lastUpdateTimes = this.controller.lastUpdateTimes;
            LOG.info("onDownloadPostProcess " + videoDownloadTask.name + " processingProgress = " + progress);
            // Untagged tasks are ignored; a tag that does not parse as a long makes Long.valueOf
            // throw NumberFormatException.
            if (TextUtils.isEmpty((CharSequence)videoDownloadTask.tag)) {
                return;
            }
            Long taskId = Long.valueOf(videoDownloadTask.tag);
            // Intermediate progress is reported at most once per 400 ms per task.
            if (progress > 0 && progress < 100) {
                Long lastTime = lastUpdateTimes.get(taskId);
                long now = System.currentTimeMillis();
                // Example: a report at 1000 ms stores 1000, one at 1300 is dropped because 300 <
                // 400, and one at 1450 passes and stores 1450. Progress of 0 or 100 always passes
                // and leaves the stored time unchanged.
                if (lastTime != null && now - lastTime < 400L) {
                    return;
                }
                lastUpdateTimes.put(taskId, now);
            }
            ExecutorService executorService = downloadController.executor;
            PostProcessTask postProcessTask = new PostProcessTask(this, videoDownloadTask, taskId, progress);
            executorService.execute(postProcessTask);
        }

        @Override
        public final void onDownloadSuccess(VideoDownloadTask task) {
            Logger2 log = LOG;
            androidx.fragment.app.o_2.c(new StringBuilder("onDownloadSuccess "), task.name, log);
            // Success handling runs on the executor, with this listener and the task passed to the
            // queued runnable.
            controller.executor.execute(new r_2(4, this, task));
        }

        // Reports combining progress from the output file size against the two input sizes.
        public static final class ProgressTimerTask
        extends TimerTask {
            public final DownloadListener2 owner;
            public final File outputFile;
            /**
             * Added to secondSize to form the total that the output file length is measured
             * against.
             */
            public final long firstSize;
            public final long secondSize;
            public final CancellableTask task;

            public ProgressTimerTask(DownloadListener2 owner, File outputFile, long firstSize, long secondSize, CancellableTask task) {
                this.owner = owner;
                this.outputFile = outputFile;
                this.firstSize = firstSize;
                this.secondSize = secondSize;
                this.task = task;
            }

            @Override
            public final void run() {
                long length = outputFile.length();
                long totalSize = firstSize + secondSize;
                // A zero total skips the report and so avoids dividing by zero.
                if (totalSize != 0L) {
                    // Example: a 30 MB output against inputs of 20 MB and 40 MB gives 100*30/60 =
                    // 50. Multiplying first keeps integer precision. The value exceeds 100 if the
                    // output grows larger than the two inputs combined.
                    int progress = (int) (100L * length / totalSize);
                    Logger2 log = LOG;
                    log.info(com.google.android.gms.internal.ads.e_2.a(totalSize, "combineTwoVideos:totalSize = ", ". outputFileSize = ")
                            .append(length).toString());
                    LogBuilder.appendAndLog(new StringBuilder("combineTwoVideos:progress = "), progress, log);
                    owner.controller.taskStore.updateProcessingProgress(progress, task.id);
                }
            }
        }

    }
}
