/*
 * Schedules automatic retries for failed downloads. onDownloadTaskUpdate, fed by EventBus on a
 * background thread, puts an erroring task into retryCountdowns with a 30-tick countdown and
 * starts a one-second Timer running RetryCountdownTask, which counts entries down and resumes
 * them. Progress events reset a task's entry in failureCounts, other non-error events drop its
 * pending retry, and the timer is cancelled whenever the countdown map becomes empty. Each map is
 * guarded by synchronizing on the map itself; clearRetries empties both and posts
 * RetryUpdateEvent.
 */
package app.download2;

import android.content.Context;

import analytics.TagMatcher;
import common.AppContextHolder;
import common.Logger2;
import app.util.AndroidUtil;
import com.applovin.impl.adview.c0_2;
import com.ironsource.wk_2;
import com.drasavik.main.business.download.model.DownloadingTaskData;

import java.util.HashMap;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DownloadTaskRetryController {
    public final Context context;
    /**
     * Per-task count keyed by Long task id; isRetryExhausted treats a value of 5 or more as
     * exhausted.
     */
    public final HashMap failureCounts;
    /**
     * Non-null only while countdowns are pending: created when the first entry is added and
     * cancelled when the map empties or clearRetries runs.
     */
    public Timer timer;
    public static final Logger2 log = new Logger2("DownloadTaskRetryController");
    public static volatile DownloadTaskRetryController instance = null;
    /**
     * Maps a task id to the one-second ticks left before it is resumed; RetryCountdownTask also
     * mutates it while holding the same lock.
     */
    public final HashMap retryCountdowns = new HashMap();

    public DownloadTaskRetryController(Context context) {
        this.failureCounts = new HashMap();
        this.context = context;
    }

    /**
     * Double-checked lazy singleton; the volatile field publishes the finished object to other
     * threads, and only the application context is stored.
     */
    public static DownloadTaskRetryController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadTaskRetryController.class) {
                if (instance == null) {
                    instance = new DownloadTaskRetryController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the remaining ticks of a pending retry, or 0 when the task has none.
     */
    public final int getRetryCount(long taskId) {
        synchronized (this.retryCountdowns) {
            if (this.retryCountdowns.containsKey(taskId)) {
                Object obj = this.retryCountdowns.get(taskId);
                if (obj != null) {
                    return ((Integer) obj).intValue();
                }
            }
            return 0;
        }
    }

    /**
     * A missing count is treated as 0, so only tasks with at least 5 recorded failures are
     * exhausted.
     */
    public final boolean isRetryExhausted(long taskId) {
        synchronized (this.failureCounts) {
            Integer num = (Integer) this.failureCounts.get(Long.valueOf(taskId));
            boolean exhausted = false;
            if ((num == null ? 0 : num.intValue()) >= 5) {
                exhausted = true;
            }
            return exhausted;
        }
    }

    /**
     * Does nothing for unknown ids; removing the last entry also stops the timer so no idle ticks
     * run.
     */
    public final void removeRetry(long taskId) {
        synchronized (this.retryCountdowns) {
            if (this.retryCountdowns.containsKey(taskId)) {
                this.retryCountdowns.remove(Long.valueOf(taskId));
                if (this.retryCountdowns.size() <= 0 && this.timer != null) {
                    this.timer.cancel();
                    this.timer = null;
                }
                log.debug("remove retry, taskId:" + taskId);
            }
        }
    }

    /**
     * Also called by RetryCountdownTask when the network is gone; the posted RetryUpdateEvent
     * tells subscribers that all countdowns have ended.
     */
    public final void clearRetries() {
        synchronized (this.retryCountdowns) {
            this.retryCountdowns.clear();
        }
        synchronized (this.failureCounts) {
            this.failureCounts.clear();
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        RetryUpdateEvent retryUpdateEvent = new RetryUpdateEvent();
        EventBus bus = EventBus.getDefault();
        bus.post(retryUpdateEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDownloadTaskUpdate(DownloadTaskManager.DownloadTaskEvent downloadTaskEvent) {
        // A progress event resets the task's failure count and returns without touching any
        // pending retry.
        if (downloadTaskEvent.updateType == DownloadTaskManager.DownloadTaskEventType.ProgressChange) {
            synchronized (this.failureCounts) {
                this.failureCounts.remove(Long.valueOf(downloadTaskEvent.taskId));
            }
            return;
        }
        log.debug("onDownloadTaskUpdate, taskId: " + downloadTaskEvent.taskId + ", updateType: " + downloadTaskEvent.updateType);
        boolean skipRetry = false;
        // Only errors can schedule a retry; every other event type falls through to removeRetry
        // below.
        if (downloadTaskEvent.updateType == DownloadTaskManager.DownloadTaskEventType.onError) {

            DownloadTaskManager manager = DownloadTaskManager.getInstance(this.context);
            long taskId = downloadTaskEvent.taskId;
            DownloadingTaskData data = manager.taskStore.getTask(taskId);

            if (data != null) {
                // Without network no retry is queued and the failure handling further down runs
                // instead.
                if (!AndroidUtil.isNetworkAvailable(context)) {
                    skipRetry = true;
                }

                if (!skipRetry) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("task error code: ");
                    TagMatcher.appendAndLog(stringBuilder, data.errorCode, log);
                    // Error code 2 is excluded from retry and goes straight to the failure
                    // handling.
                    if (data.errorCode == 2) {
                        skipRetry = true;
                    }
                }
                if (!skipRetry) {
                    if (!isRetryExhausted(data.taskId)) {
                        StringBuilder stringBuilder = new StringBuilder("Add into retry list, task id: ");
                        c0_2.b(stringBuilder, data.taskId, log);
                        long retryTaskId = data.taskId;
                        synchronized (this.retryCountdowns) {
                            // An entry already counting down is left alone, so repeated error
                            // events do not restart its countdown.
                            if (this.retryCountdowns.containsKey(retryTaskId)) {
                                return;
                            }
                            log.debug("add retry, taskId:" + retryTaskId);
                            this.retryCountdowns.put(retryTaskId, 30);
                            this.retryCountdowns.size();
                            // The timer starts only with the first entry; it ticks at once and
                            // then every 1000 ms, so a task added with 30 is resumed about 29 s
                            // later, when RetryCountdownTask sees a count of 1.
                            if (this.retryCountdowns.size() == 1 && this.timer == null) {
                                log.debug("startCountDownTimer");
                                this.timer = new Timer();
                                timer.schedule(new RetryCountdownTask(this), 0, 1000);
                            }
                        }
                        // Returning here keeps the new entry; falling through would reach
                        // removeRetry and drop it.
                        return;
                    } else {
                        log.debug("Have retry for 5 times but no one success. Cancel retry");
                    }
                }
                // Reached when a retry is skipped or exhausted; failure handling is posted only
                // for tasks that report download progress.
                if (data.hasDownloadProgress()) {
                    AppContextHolder.post(new wk_2(1, this, data));
                } else {
                    StringBuilder stringBuilder = new StringBuilder("Not video, don't show failed notification, mimeType: ");
                    androidx.fragment.app.o_2.c(stringBuilder, data.mimeType, log);
                }
            }
        }
        // Non-error events, and errors that were not queued, both clear any pending countdown for
        // the task.
        removeRetry(downloadTaskEvent.taskId);
    }

    /**
     * Empty marker posted on EventBus after each countdown tick and after clearRetries.
     */
    public static final class RetryUpdateEvent {
    }

}
