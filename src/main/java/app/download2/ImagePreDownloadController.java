package app.download2;

import android.content.Context;

import app.config.AdSettings;
import common.Logger2;
import app.downloadtask.DownloadTaskInfo;
import app.downloadtask.TaskProgress;
import logging.LogUtil;
import app.logging.LogBuilderUtils;
import download.DownloadManager3;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps DownloadTaskInfo per groupId and url, plus a per-group count of items not yet downloaded;
 * one shared instance.
 */
public final class ImagePreDownloadController {
  public static volatile ImagePreDownloadController instance;
  public static final Logger2 logger = new Logger2("ImagePreDownloadController");
  public static final int DEFAULT_THRESHOLD;
  public static final int SECONDARY_THRESHOLD;

  public final ConcurrentHashMap<String, ConcurrentHashMap<String, DownloadTaskInfo>> entries;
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
    // The application context is kept so the shared instance holds no activity.
    context = context.getApplicationContext();

    DownloadManager3 downloadManager = new DownloadManager3(context);
    this.downloadManager = downloadManager;
    downloadManager.callback = new Object() {
      // Updates only an entry that is still tracked; a null type or a length of 0 or less leaves
      // the earlier values in place.
      public final void onInfo(DownloadManager3.DownloadItem item, long contentLength, String contentType) {
        Map map = entries.get(item.groupId);
        if (map != null) {
          DownloadTaskInfo taskInfo = (DownloadTaskInfo) map.get(item.url);
          if (taskInfo != null) {
            if (contentType != null) {
              taskInfo.contentType = contentType;
            }
            if (contentLength > 0L) {
              taskInfo.contentLength = contentLength;
            }
          }
        }
      }

      public final void onStart(DownloadManager3.DownloadItem item) {
        if (AdSettings.debug) {
          androidx.fragment.app.o_2.c(new StringBuilder("onDownloadStart, url: "), item.url, logger);
        }

        getEntry(item.groupId, item.url);
      }
    };
  }

  /**
   * Drops the url from its group, decrements the group's not-downloaded count and posts the new
   * count.
   */
  public static void cancelDownload(ImagePreDownloadController controller, DownloadManager3.DownloadItem item) {
    Map map = controller.entries.get(item.groupId);
    if (map != null) {
      map.remove(item.url);
    }

    TaskProgress progress = controller.groupCounts.get(item.groupId);
    if (progress != null) {
      progress.notDownloadedCount--;
      controller.postNotDownloadedCount(progress.groupId);
      LogBuilderUtils.appendAndLog(new StringBuilder("cancelDownload, notDownloadedCount--, notDownloadedCount = "), progress.notDownloadedCount, logger);
    }
  }

  /**
   * volatile makes the instance written inside the lock visible to the unlocked first check.
   */
  public static ImagePreDownloadController getInstance(Context context) {
    if (instance == null) {
      synchronized (BottomDialogFragment.class) {
        if (instance == null) {
          instance = new ImagePreDownloadController(context.getApplicationContext());
        }
      }
    }

    return instance;
  }

  /**
   * A null groupId or url, or an unknown group, gives null.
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

  public final void postNotDownloadedCount(String groupId) {
    TaskProgress progress = groupCounts.get(groupId);
    // A group with no progress record is posted with a count of 0.
    org.greenrobot.eventbus.EventBus.getDefault().post(new CountChangedEvent(groupId, progress == null ? 0 : progress.notDownloadedCount));
  }

  /**
   * Makes groupId the current group, then submits its queued items while holding the pendingTasks
   * lock.
   */
  public final void resumeDownloads(final String groupId) {
    DownloadManager3 manager = downloadManager;
    if (AdSettings.debug) {
      LogUtil.logConcat("switchDownload:", groupId, DownloadManager3.logger);
    }

    manager.currentGroupId = groupId;
    synchronized (manager.pendingTasks) {
      List list = (List) manager.pendingTasks.get(groupId);
      if (list != null) {
        for (DownloadManager3.DownloadItem item : (List<DownloadManager3.DownloadItem>) list) {
          if (AdSettings.debug) {
            DownloadManager3.logger.info("submit download:" + item.url);
          }

          try {
            // A failed submit is reported through notifyFailed with SUBMIT_ERROR, and the loop
            // goes on.
            manager.executor.submit(manager.new DownloadRunnable(item));
          } catch (Exception e) {
            DownloadManager3.logger.info("Resume downalod failed");
            manager.notifyFailed(item, DownloadManager3.SUBMIT_ERROR);
          }
        }

        // The list is removed even when some submits failed, so this method submits each queued
        // item once.
        manager.pendingTasks.remove(groupId);
      }
    }
  }

  public static final class CountChangedEvent {
    public final String groupId;
    public final int count;

    public CountChangedEvent(String id, int count) {
      super();
      this.groupId = id;
      this.count = count;
    }
  }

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
