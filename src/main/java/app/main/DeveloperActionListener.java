/*
 * Handles clicks on developer-screen list items by switching on the action id and running one
 * debug action: opening info, log, ads or license screens, queuing a test download, posting sample
 * notifications, clearing the image cache, forcing rating prompts, crashing, or killing the
 * process. The stored object is cast to DeveloperActivity on every click, so the constructor
 * argument must be one. The adapter position is ignored, and unknown ids do nothing.
 */
package app.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.adtiny.director.activity.AdsDebugActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.drasavik.common.ui.DeveloperActivity;
import com.drasavik.common.ui.MiscInfoActivity;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.ui.activity.RateStartsActivity;
import com.drasavik.main.ui.activity.SetAsDefaultActivity;

import java.util.Collections;

import app.ads.loader.DownloadDirProvider;
import app.download2.DownloadTaskManager;
import app.listeners.InAppReviewCallback;
import app.notification.NotificationHelper;
import app.notification.ScanTaskRunnable;
import app.review.ReviewLauncher;
import app.util2.CrashHandler;
import app.util2.ExternalBrowser;
import remoteconfig.RemoteConfig;
import com.welvelix.common.ui.thinklist.ThinkItem;

public final class DeveloperActionListener implements ThinkItem.ClickListener {
  /**
   * Held as Object and cast only at click time, so a wrong type is not caught at construction.
   */
  public final Object activity;

  public DeveloperActionListener(Object activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int adapterPosition, int actionId) {
    DeveloperActivity activity = (DeveloperActivity) this.activity;
    int i = DeveloperActivity.sFlag;
    switch (actionId) {
      case 49:
        activity.startActivity(new Intent(activity, MiscInfoActivity.class));
        break;
      case 51:
        // Opens the crash log file path in an external viewer.
        ExternalBrowser.open(activity, CrashHandler.getCrashLogPath(activity));
        break;
      case 52:
        // The log file sits directly under the app's log directory.
        ExternalBrowser.open(activity, DownloadDirProvider.getLogDir(activity) + "/log.txt");
        break;
      case 61:
        {
          // Builds one download entry from fixed test values, with the file in a test subfolder of
          // the download directory, and hands it to the shared task manager; the toast calls it an
          // error task.
          DownloadingTaskData downloadTaskData = new DownloadingTaskData();
          downloadTaskData.fileName = "test.mp4";
          downloadTaskData.filePath = DownloadDirProvider.getDownloadDir(activity) + "/test";
          downloadTaskData.mimeType = "video/*";
          downloadTaskData.url = "https://test.mp4";
          downloadTaskData.webUrl = "test webUrl";
          downloadTaskData.totalSize = 50_000L;
          DownloadTaskManager.getInstance(activity).addDownloadTasks(Collections.singletonList(downloadTaskData));
          Toast.makeText(activity, "Create error download task", Toast.LENGTH_SHORT).show();
          break;
        }
      case 59:
        // Action 59 opens the default-app screen and then also runs the notification steps of 55
        // and the scan of 60.
        activity.startActivity(new Intent(activity, SetAsDefaultActivity.class));
        // fall through
      case 55:
        // Posts one of each notification kind with fixed sample ids and counts, so they can be
        // checked side by side.
        NotificationHelper.notifyDownloadResult(activity, NotificationHelper.DownloadResult.Success, 1L);
        NotificationHelper.notifyDownloadResult(activity, NotificationHelper.DownloadResult.Failure, 2L);
        NotificationHelper.notifyDownloadingCount(3, activity);
        NotificationHelper.notifyPausedCount(4, activity);
        NotificationHelper.notifyCompletedCount(activity, 5L);
        NotificationHelper.notifyPendingTasks(activity);
        // fall through
      case 60:
        // Reached by 59, 55 and 60; the scan runs on the notification helper's executor instead of
        // the UI thread.
        NotificationHelper.executor.execute(new ScanTaskRunnable(0, activity, "test"));
        break;
      case 22:
        // Clearing runs on the shared thread pool, so the toast appears once the task is
        // scheduled, not when it finishes.
        new DeveloperActivity.ClearGlideCacheTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        Toast.makeText(activity, "Glide cache cleared!", Toast.LENGTH_SHORT).show();
        break;
      case 63:
        Toast.makeText(activity, "Trigger Self Rate Dialog", Toast.LENGTH_SHORT).show();
        RateStartsActivity.LOG.debug("forceShowSelfRateDialog");
        RateStartsActivity.launchRateDialog(activity);
        break;
      case 62:
        Toast.makeText(activity, "Trigger Play In-App Review", Toast.LENGTH_SHORT).show();
        RateStartsActivity.LOG.debug("forceLaunchPlayInAppReview");
        ReviewLauncher.launchReview(activity, new InAppReviewCallback(activity));
        break;
      case 53:
        // The exception propagates out of onItemClick, so no break follows.
        throw new DeveloperActivity.TestCrashException("Test Exception Message");
      case 45:
        activity.startActivity(new Intent(activity, AdsDebugActivity.class));
        break;
      case 48:
        // Ends the app's own process.
        android.os.Process.killProcess(android.os.Process.myPid());
        // fall through
      case 50:
        Intent licenseDebugIntent = new Intent(activity, LicenseDebugActivity.class);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Reads the app-scoped sku_list value, with the embedded JSON product list as the default
        // argument.
        licenseDebugIntent.putExtra("sku_config", remoteConfig.getString(remoteConfig.buildKey("app", "sku_list"),
          "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"pdownloader.subscription_1m_01\",\n      \"subscription_period\": \"1m\",\n      \"support_free_trial\": true,\n      \"free_trial_days\": 3\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"pdownloader.subscription_1y_01\",\n      \"subscription_period\": \"1y\",\n      \"discount_percent\": 0.2\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"pdownloader.inapp_lifetime_01\",\n      \"discount_percent\": 0.6\n    }\n  ],\n  \"recommended_iab_item_id\": \"pdownloader.subscription_1y_01\"\n}"));
        activity.startActivity(licenseDebugIntent);
        break;
      default:
        break;
    }
  }
}
