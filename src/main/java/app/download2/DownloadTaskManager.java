package app.download2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import app.download.SpeedLimitDownloadCallback;
import app.download.db.DownloadTaskDao;
import app.downloadtask.CancellableTask;
import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import common.Logger2;
import database.DatabaseHelper;
import download.DownloadManager2;
import store.DownloadTaskController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * The download queue's front: tasks are added to the downloading_task table and handed to the
 * downloader (DownloadManager2); its callbacks (SpeedLimitDownloadCallback over
 * BaseDownloadCallback) keep the table and post a DownloadTaskEvent for every change.
 */
public final class DownloadTaskManager {
    public static final Logger2 logger = new Logger2("DownloadTaskManager");
    public static final Logger2 LOG = logger;
    public static volatile DownloadTaskManager instance;

    public final Context context;
    public final Context appContext;
    /** The downloading_task table, under each name its callers use. */
    public final DownloadTaskDao taskManager;
    public final DownloadTaskDao taskRepository;
    public final DownloadTaskDao taskStore;
    public final DownloadTaskDao downloadingTasks;
    public final DownloadTaskDao taskCounter;
    public final DownloadTaskController taskController;
    public final DatabaseHelper dbHelper;
    public final DownloadManager2 downloadManager;
    public final SpeedLimitDownloadCallback callback;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The engine's completion (the callback): files a task added by addEntry with the finished ones. */
    public app.download.DownloadEventListener listener;

    /** A presenter's listener on a downloaded task (kept per task id). */
    public interface PresenterListenerInterface {
    }

    public enum DownloadTaskEventType {
        Create, Start, InQueue, PreProcessing, ProgressChange, PostProcessing, onTotalSizeAvailable,
        onMimeTypeAvailable, onPausing, onPaused, onStopping, onStopped, onError, onComplete, Delete,
        Opened, MoveToVault
    }

    public static final class DownloadTaskEvent {
        public final long taskId;
        public final DownloadTaskEventType type;
        public final DownloadTaskEventType updateType;
        public final Object value;

        public DownloadTaskEvent(long taskId, DownloadTaskEventType type, Object value) {
            this.taskId = taskId;
            this.type = type;
            this.updateType = type;
            this.value = value;
        }
    }

    public static final class NewTaskIntoAlbumEvent {
        public final long taskId;
        public final long albumId;

        public NewTaskIntoAlbumEvent(long taskId, long albumId) {
            this.taskId = taskId;
            this.albumId = albumId;
        }
    }

    private final java.util.HashMap<Long, PresenterListenerInterface> taskListeners = new java.util.HashMap<>();

    private DownloadTaskManager(Context context) {
        this.context = context.getApplicationContext();
        this.appContext = this.context;
        DownloadTaskDao dao = new DownloadTaskDao(this.context);
        this.taskManager = this.taskRepository = this.taskStore = this.downloadingTasks = this.taskCounter = dao;
        this.dbHelper = dao.dbHelper;
        this.taskController = new DownloadTaskController(dao);
        this.downloadManager = new DownloadManager2();
        this.callback = new SpeedLimitDownloadCallback(this.context, this, dao);
        this.downloadManager.taskQueue.listener = this.callback;
        this.listener = this.callback;
        this.downloadManager.controller.taskStore = this.callback;
    }

    public static DownloadTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager(context);
                }
            }
        }
        return instance;
    }

    // ---- events

    public static void notifyEvent(long taskId, DownloadTaskEventType type, Object value) {
        DownloadTaskManager manager = instance;
        if (manager != null) {
            // Any change may change the number of running tasks.
            manager.taskController.runningTaskCount = -1;
        }
        EventBus.getDefault().post(new DownloadTaskEvent(taskId, type, value));
    }

    public static void notifyTaskEvent(long taskId, DownloadTaskEventType type, Object value) {
        notifyEvent(taskId, type, value);
    }

    // ---- media types

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && (mimeType.startsWith("video/") || mimeType.equals("application/x-mpegurl")
                || mimeType.equals("application/vnd.apple.mpegurl"));
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isAudioMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static boolean isGifMimeType(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    public static boolean isVideo(String mimeType) {
        return isVideoMimeType(mimeType);
    }

    public static boolean isImage(String mimeType) {
        return isImageMimeType(mimeType);
    }

    public static boolean isAudio(String mimeType) {
        return isAudioMimeType(mimeType);
    }

    public static boolean isGif(String mimeType) {
        return isGifMimeType(mimeType);
    }

    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        int q = path.indexOf('?');
        String p = q >= 0 ? path.substring(0, q) : path;
        int dot = p.lastIndexOf('.');
        return dot < 0 ? "" : p.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isImageFile(String path) {
        String e = extension(path);
        return e.equals("jpg") || e.equals("jpeg") || e.equals("png") || e.equals("webp") || e.equals("bmp") || e.equals("gif");
    }

    public static boolean isGifFile(String path) {
        return extension(path).equals("gif");
    }

    public static boolean isAudioFile(String path) {
        String e = extension(path);
        return e.equals("mp3") || e.equals("m4a") || e.equals("aac") || e.equals("wav") || e.equals("ogg") || e.equals("flac");
    }

    /** True for a path of an existing file. */
    public static boolean isValid(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** The display name of a content or file uri, or null. */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                logger.error(null, e);
            }
            return null;
        }
        return uri.getLastPathSegment();
    }

    // ---- tasks

    /** The downloader's view of a task. */
    public static CancellableTask toTask(DownloadingTaskData data) {
        CancellableTask task = new CancellableTask();
        task.id = data.id;
        task.url = data.url;
        task.filePath = data.filePath;
        task.tempFilePath = data.tempFilePath;
        task.referer = data.referer;
        task.userAgent = data.userAgent;
        task.cookie = data.cookie;
        task.mapJson = data.headers;
        task.isM3u8 = data.url != null && extension(data.url).equals("m3u8");
        task.isEngineTask = task.isM3u8;
        return task;
    }

    public ArrayList<DownloadingTaskData> getDownloadingTasks() {
        ArrayList<DownloadingTaskData> running = new ArrayList<>();
        for (DownloadingTaskData data : taskRepository.getAllTasks()) {
            if (com.facebook.login.n_2.a(data.state)) {
                running.add(data);
            }
        }
        return running;
    }

    private static DownloadingTaskData toData(DownloadEntryData entry) {
        DownloadingTaskData data = new DownloadingTaskData();
        data.url = data.downloadUrl = entry.url;
        data.webUrl = entry.webUrl;
        data.fileName = entry.fileName;
        data.title = !TextUtils.isEmpty(entry.title) ? entry.title : entry.fileName;
        data.mimeType = entry.mimeType;
        data.referer = entry.referer;
        data.userAgent = entry.userAgent;
        data.cookie = entry.cookie;
        data.thumbnailUrl = entry.thumbnailUrl;
        data.duration = entry.duration;
        data.quality = entry.quality > 0 ? String.valueOf(entry.quality) : null;
        data.source = entry.source;
        data.extraInfo = entry.extraInfo;
        data.totalSize = entry.fileSize;
        data.preDownloadPath = entry.localPath;
        data.width = entry.width;
        data.height = entry.height;
        return data;
    }

    /**
     * Adds a task for the entry: its file goes into the download folder (or the entry's own save
     * path) under a name no other file or task holds. Returns the task id, or -1.
     */
    public long addTask(DownloadEntryData entry) {
        DownloadingTaskData data = toData(entry);
        String path = entry.savePath;
        if (TextUtils.isEmpty(path)) {
            String name = TextUtils.isEmpty(entry.fileName) ? String.valueOf(System.currentTimeMillis()) : entry.fileName;
            path = app.ads.loader.DownloadDirProvider.getDestDir(context, entry.mimeType) + name;
        }
        // A queued task's file is not on disk yet: its path counts as taken too.
        ArrayList<String> taken = new ArrayList<>();
        for (DownloadingTaskData other : taskRepository.getAllTasks()) {
            taken.add(other.filePath);
        }
        data.filePath = data.savePath = app.util.FileUtils.getUniqueFile(new File(path), taken).getAbsolutePath();
        data.fileName = new File(data.filePath).getName();
        data.state = 1;
        data.createTime = System.currentTimeMillis();
        long id = taskRepository.insert(data);
        if (id > 0) {
            notifyEvent(id, DownloadTaskEventType.Create, null);
        }
        return id;
    }

    /**
     * A file already in the download folder (a copy) becomes a task; its caller then posts the
     * completion (listener.onComplete), which files it with the finished ones. Returns its id, or -1.
     */
    public long addEntry(DownloadEntryData entry) {
        DownloadingTaskData data = toData(entry);
        data.filePath = data.savePath = entry.filePath;
        data.downloadedSize = entry.fileSize;
        data.state = 1;
        data.createTime = System.currentTimeMillis();
        return taskRepository.insert(data);
    }

    /** Adds and starts the entries on the manager's executor. */
    public void addTasks(List<DownloadEntryData> entries) {
        executor.execute(() -> {
            ArrayList<Long> ids = new ArrayList<>();
            for (DownloadEntryData entry : entries) {
                long id = addTask(entry);
                if (id > 0) {
                    ids.add(id);
                }
            }
            for (long id : ids) {
                startTask(id);
            }
            onTasksStarted();
        });
    }

    /** Adds ready task rows (as a developer entry makes them) and starts them. */
    public void addDownloadTasks(List<DownloadingTaskData> tasks) {
        executor.execute(() -> {
            for (DownloadingTaskData data : tasks) {
                data.state = 1;
                data.createTime = System.currentTimeMillis();
                if (taskRepository.insert(data) > 0) {
                    notifyEvent(data.id, DownloadTaskEventType.Create, null);
                    startTask(data.id);
                }
            }
        });
    }

    public void onTasksStarted() {
        taskController.runningTaskCount = -1;
        // The download service shows the progress notifications while tasks run.
        context.startService(new android.content.Intent().setClassName(context,
                "com.drasavik.main.business.download.service.DownloadService"));
    }

    /** Hands the task to the downloader: m3u8 to the controller, everything else to the queue. */
    public void startTask(long taskId) {
        DownloadingTaskData data = taskRepository.getTask(taskId);
        if (data == null) {
            return;
        }
        CancellableTask task = toTask(data);
        if (task.isM3u8) {
            downloadManager.controller.startTask(task);
        } else {
            downloadManager.taskQueue.submit(task);
        }
    }

    public void pauseTask(long taskId) {
        DownloadingTaskData data = taskRepository.getTask(taskId);
        if (data == null) {
            return;
        }
        CancellableTask task = toTask(data);
        if (downloadManager.isDownloading(taskId)) {
            downloadManager.pauseDownload(task);
            if (task.isEngineTask) {
                // The m3u8 engine stops without a word: the pause is told here, and the task's late progress is dropped with it.
                removeDownloadingTask(taskId);
                callback.onPaused(taskId);
            }
        } else if (data.state != 7 && data.state != 13) {
            callback.onPaused(taskId);
        }
    }

    public void pauseTasks(long[] taskIds) {
        for (long id : taskIds) {
            pauseTask(id);
        }
    }

    /** Starts the task again from where its temp file ends; the listener may be null. */
    public void resumeTask(long taskId, Object listener) {
        DownloadingTaskData data = taskRepository.getTask(taskId);
        if (data == null || downloadManager.isDownloading(taskId)) {
            return;
        }
        if (callback.resumeTask(taskId)) {
            return;
        }
        taskRepository.updateErrorCode(0, taskId);
        if (taskRepository.updateState(2, taskId)) {
            notifyEvent(taskId, DownloadTaskEventType.InQueue, null);
        }
        startTask(taskId);
        onTasksStarted();
    }

    public void resumeTasks(long[] taskIds) {
        for (long id : taskIds) {
            resumeTask(id, null);
        }
    }

    /** Stops and removes the tasks with their unfinished files. */
    public void deleteTasks(long[] taskIds) {
        for (long id : taskIds) {
            DownloadingTaskData data = taskRepository.getTask(id);
            if (data == null) {
                continue;
            }
            CancellableTask task = toTask(data);
            task.cancelled = true;
            if (task.isEngineTask) {
                // The m3u8 engine writes into the task's own file: it stops, and the file goes.
                downloadManager.pauseDownload(task);
                new File(data.filePath).delete();
            }
            downloadManager.taskQueue.cancel(id);
            removeDownloadingTask(id);
            callback.removeTask(id);
            if (!TextUtils.isEmpty(data.tempFilePath)) {
                new File(data.tempFilePath).delete();
            }
            new File(data.filePath + CancellableTask.TEMP_SUFFIX).delete();
            if (taskRepository.delete(id)) {
                notifyEvent(id, DownloadTaskEventType.Delete, null);
            }
        }
    }

    /**
     * At start and when the network is back: tasks the last run left running start again, and so
     * do those that failed for want of a network (error 5, "waiting for network").
     */
    public void restoreTasks() {
        for (DownloadingTaskData data : taskRepository.getAllTasks()) {
            if (com.facebook.login.n_2.a(data.state) || data.state == 5) {
                if (!downloadManager.isDownloading(data.id)) {
                    startTask(data.id);
                }
            } else if (data.state == 10 && data.errorCode == 5) {
                resumeTask(data.id, null);
            }
        }
    }

    /** The downloader no longer tracks the task. */
    public void removeDownloadingTask(long taskId) {
        downloadManager.controller.tasksById.remove(taskId);
        downloadManager.taskQueue.cancel(taskId);
    }

    public void markStorageChanged(long taskId, boolean changed) {
        taskRepository.updateStorageChanged(taskId, changed);
    }

    public void moveToVault(long taskId, boolean locked) {
        DownloadedTaskController.getInstance(context).setLocked(new long[]{taskId}, locked);
    }

    public void addTaskListener(long taskId, PresenterListenerInterface listener) {
        synchronized (taskListeners) {
            taskListeners.put(taskId, listener);
        }
    }
}
