/*
 * Pre-downloads images found on pages, grouped by each page's referrer url. preDownloadImage
 * registers an image in its group, raises the group's not-downloaded count and total, and submits
 * a request to DownloadManager3. The callback set in the constructor fills in type and size, marks
 * completed images finished, and drops failed ones through cancelDownload. Each count change posts
 * a CountChangedEvent on the default EventBus, and each completion posts a PairKey.
 * resumeDownloads submits the requests the manager has queued for one group, and getInstance hands
 * out one shared instance.
 */
package app.download2;

import android.content.Context;
import android.text.TextUtils;

import app.config.AdSettings;
import common.Logger2;
import app.downloadtask.DownloadTaskInfo;
import app.downloadtask.TaskProgress;
import logging.LogUtil;
import download.DownloadManager3;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class ImagePreDownloadController {
  /**
   * Volatile so the double-checked locking in getInstance sees a fully built instance.
   */
  public static volatile ImagePreDownloadController instance;
  public static final Logger2 logger = new Logger2("ImagePreDownloadController");
  public static final int DEFAULT_THRESHOLD;
  public static final int SECONDARY_THRESHOLD;

  /**
   * The outer key is the group's referrer url and the inner key is the image url.
   */
  public final ConcurrentHashMap<String, ConcurrentHashMap<String, DownloadTaskInfo>> entries;
  /**
   * For each group, notDownloadedCount rises for each accepted image and falls on completion or
   * failure, while total only rises.
   */
  public final ConcurrentHashMap<String, TaskProgress> groupCounts;
  public final DownloadManager3 downloadManager;

  static {
    DEFAULT_THRESHOLD = 100;
    SECONDARY_THRESHOLD = 100;
  }

  public ImagePreDownloadController(Context context) {
    super();
    this.entries = new ConcurrentHashMap<>();
    groupCounts = new ConcurrentHashMap<>();
    // Only the application context is passed on to DownloadManager3.
    context = context.getApplicationContext();

    DownloadManager3 downloadManager = new DownloadManager3(context);
    this.downloadManager = downloadManager;
    downloadManager.callback = new DownloadManager3.Callback() {
      @Override
      public final void onInfo(DownloadManager3.Request item, long contentLength, String contentType) {
        // Values are written only when known: a null type, or a length of 0 or less, keeps what
        // was there.
        Map map = entries.get(item.referrerUrl);
        if (map != null) {
          DownloadTaskInfo taskInfo = (DownloadTaskInfo) map.get(item.url);
          if (taskInfo != null) {
            if (contentType != null) {
              taskInfo.mimeType = contentType;
            }
            if (contentLength > 0L) {
              taskInfo.fileSize = contentLength;
            }
          }
        }
      }

      @Override
      public final void onStart(DownloadManager3.Request item) {
        if (AdSettings.debug) {
          androidx.fragment.app.o_2.c(new StringBuilder("onDownloadStart, url: "), item.url, logger);
        }

        getEntry(item.referrerUrl, item.url);
      }

      // A fetched image becomes a finished entry with its local file and size; the group's
      // not-downloaded count goes down and the page hears of the new file.
      @Override
      public final void onComplete(DownloadManager3.Request item, java.io.File file, int width, int height) {
        // An entry already removed by cancelDownload returns null here, so a late completion
        // leaves the count untouched.
        DownloadTaskInfo taskInfo = getEntry(item.referrerUrl, item.url);
        if (taskInfo == null) {
          return;
        }
        taskInfo.filePath = file.getAbsolutePath();
        taskInfo.width = width;
        taskInfo.height = height;
        taskInfo.finished = true;
        TaskProgress progress = groupCounts.get(item.referrerUrl);
        if (progress != null) {
          progress.notDownloadedCount--;
          postNotDownloadedCount(progress.taskId);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new PairKey(item.referrerUrl, item.url));
      }

      @Override
      public final void onFailed(DownloadManager3.Request item, int errorCode) {
        cancelDownload(ImagePreDownloadController.this, item);
      }
    };
  }

  /**
   * Removing the url lets a later preDownloadImage of the same image in this group be accepted
   * again. The total stays as it is: a group of 3 with one failure goes to notDownloadedCount 2
   * and total 3.
   */
  public static void cancelDownload(ImagePreDownloadController controller, DownloadManager3.Request item) {
    Map map = controller.entries.get(item.referrerUrl);
    if (map != null) {
      map.remove(item.url);
    }

    TaskProgress progress = controller.groupCounts.get(item.referrerUrl);
    if (progress != null) {
      progress.notDownloadedCount--;
      controller.postNotDownloadedCount(progress.taskId);
      logger.info("cancelDownload, notDownloadedCount--, notDownloadedCount = " + progress.notDownloadedCount);
    }
  }

  /**
   * The first caller's context decides; later contexts are ignored once the instance exists.
   */
  public static ImagePreDownloadController getInstance(Context context) {
    if (instance == null) {
      synchronized (ImagePreDownloadController.class) {
        if (instance == null) {
          instance = new ImagePreDownloadController(context.getApplicationContext());
        }
      }
    }

    return instance;
  }

  /**
   * Returns null for a null group or url, an unknown group, or an unknown url.
   */
  public final DownloadTaskInfo getEntry(String groupId, String url) {
    if (groupId != null && url != null) {
      Map map = entries.get(groupId);
      if (map == null) {
        return null;
      }
      return (DownloadTaskInfo) map.get(url);
    }
    return null;
  }

  /**
   * A group without progress is reported with a count of 0.
   */
  public final void postNotDownloadedCount(String groupId) {
    TaskProgress progress = groupCounts.get(groupId);
    org.greenrobot.eventbus.EventBus.getDefault().post(new CountChangedEvent(groupId, progress == null ? 0 : progress.notDownloadedCount));
  }

  /**
   * Makes groupId the manager's current group and submits each request queued for it, all under
   * the pendingTasks lock.
   */
  public final void resumeDownloads(final String groupId) {
    DownloadManager3 manager = downloadManager;
    if (AdSettings.debug) {
      LogUtil.logConcat("switchDownload:", groupId, DownloadManager3.logger);
    }

    manager.currentReferrerUrl = groupId;
    synchronized (manager.pendingTasks) {
      List list = (List) manager.pendingTasks.get(groupId);
      if (list != null) {
        for (DownloadManager3.Request item : (List<DownloadManager3.Request>) list) {
          if (AdSettings.debug) {
            DownloadManager3.logger.info("submit download:" + item.url);
          }

          try {
            manager.executor.submit(manager.new DownloadTask(item));
          } catch (Exception e) {
            DownloadManager3.logger.info("Resume downalod failed");
            // A refused submit is reported through notifyFailed with ERROR_SUBMIT_FAILED, and the
            // loop goes on with the remaining requests.
            manager.notifyFailed(item, DownloadManager3.ERROR_SUBMIT_FAILED);
          }
        }

        // The queue is dropped even when some submits failed, so this method submits each queued
        // request at most once.
        manager.pendingTasks.remove(groupId);
      }
    }
  }

  /**
   * Fetches a page's picture ahead into the page's group; an empty or data: source, or one the
   * group already holds, is skipped (false).
   */
  public final boolean preDownloadImage(String src, String referrerUrl, String title) {
    Logger2 controllerLog = ImagePreDownloadController.logger;
    if (TextUtils.isEmpty(src) || src.startsWith("data:")) {
      if (AdSettings.debugEnabled) {
        LogUtil.logConcat("Skip pre download image: ", src, controllerLog);
      }
      return false;
    }

    ConcurrentHashMap<String, TaskProgress> progressMap = groupCounts;
    ConcurrentHashMap<String, ConcurrentHashMap<String, DownloadTaskInfo>> entryMap = entries;
    // A group's map is created when the group's first image arrives.
    if (!entryMap.containsKey(referrerUrl)) {
      entryMap.put(referrerUrl, new ConcurrentHashMap<>());
    }
    ConcurrentHashMap<String, DownloadTaskInfo> urlMap = entryMap.get(referrerUrl);
    // The same src in the same group is refused; under another referrer it counts as a new image.
    if (urlMap == null || urlMap.containsKey(src)) {
      return false;
    }

    // The entry is registered before submitting so the callbacks can find it by referrer and url.
    urlMap.put(src, new DownloadTaskInfo(src, referrerUrl));
    if (!progressMap.containsKey(referrerUrl)) {
      progressMap.put(referrerUrl, new TaskProgress(referrerUrl));
    }
    TaskProgress progress = progressMap.get(referrerUrl);
    if (progress != null) {
      // Example: a group at 2 not downloaded out of 5 moves to 3 out of 6.
      progress.notDownloadedCount++;
      progress.total++;
      postNotDownloadedCount(progress.taskId);
      controllerLog.info("addToBeDownloadedImageUrl, notDownloadedCount++, notDownloadedCount = "
          + progress.notDownloadedCount);
    }

    DownloadManager3.Request request = new DownloadManager3.Request();
    request.url = src;
    request.referrerUrl = referrerUrl;
    request.mediaType = DownloadManager3.MediaType.Image;
    // nextInt(89) gives 0 to 88, so the suffix after the millisecond time is a two-digit number
    // from 10 to 98.
    request.fileName = app.util.FileUtils.sanitizeFileName(title) + "_" + System.currentTimeMillis() + (new Random().nextInt(89) + 10);
    controllerLog.info("image path: " + request.fileName);
    if (!TextUtils.isEmpty("image/*")) {
      request.mimeType = "image/*";
    }

    DownloadManager3 manager = downloadManager;
    Logger2 managerLog = DownloadManager3.logger;
    ExecutorService executor = manager.executor;
    // Both early failures go through notifyFailed, and the method still returns true because the
    // image is already registered and counted.
    if (executor.isShutdown()) {
      manager.notifyFailed(request, DownloadManager3.ERROR_EXECUTOR_SHUTDOWN);
    } else if (TextUtils.isEmpty(request.referrerUrl)) {
      if (AdSettings.debugEnabled) {
        managerLog.warn("ReferrerUrl is empty. Do not download. Url: " + request.url, null);
      }
      manager.notifyFailed(request, DownloadManager3.ERROR_NO_REFERRER);
    } else {
      // Submitting a request makes its referrer the manager's current group.
      if (!request.referrerUrl.equals(manager.currentReferrerUrl)) {
        manager.currentReferrerUrl = request.referrerUrl;
      }
      try {
        executor.submit(manager.new DownloadTask(request));
      } catch (Exception e) {
        managerLog.error("submit downloadAsync failed", e);
        manager.notifyFailed(request, DownloadManager3.ERROR_SUBMIT_FAILED);
      }
    }
    return true;
  }

  /**
   * Carries a group and its not-downloaded count at the time of posting.
   */
  public static final class CountChangedEvent {
    public final String groupId;
    public final int count;

    public CountChangedEvent(String id, int count) {
      super();
      this.groupId = id;
      this.count = count;
    }
  }

  /**
   * Names the group and the image url of a finished download.
   */
  public static final class PairKey {
    public final String groupId;
    public final String url;

    public PairKey(String groupId, String url) {
      super();
      this.groupId = groupId;
      this.url = url;
    }
  }

  public static final class EmptyEvent {}
}
