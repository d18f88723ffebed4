/*
 * TimerTask that DownloadTaskRetryController's timer runs every second to count pending retries
 * down. Each tick either drops all retries when the network is gone, or decrements each countdown
 * and resumes and removes the tasks that are due. It then posts RetryUpdateEvent so that
 * subscribers see the new counts.
 */
package app.download2;

import common.AppContextHolder;
import app.util.AndroidUtil;
import com.applovin.impl.wb_2;

import java.util.ArrayList;
import java.util.Set;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public final class RetryCountdownTask extends TimerTask {
    public final DownloadTaskRetryController controller;

    public RetryCountdownTask(DownloadTaskRetryController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DownloadTaskRetryController controller = this.controller;
        if (!AndroidUtil.isNetworkAvailable(controller.context)) {
            // clearRetries also cancels the timer that runs this task, so no further ticks happen.
            controller.clearRetries();
            return;
        }

        ArrayList<Long> list = new ArrayList<>();
        // Due ids are only collected here and removed after the loop; put on an existing key does
        // not change the map's structure, but a remove during keySet iteration would throw
        // ConcurrentModificationException.
        synchronized (controller.retryCountdowns) {
            for (Long l : (Set<Long>) controller.retryCountdowns.keySet()) {
                Integer countdown = (Integer) controller.retryCountdowns.get(l);
                if (countdown == null) continue;

                // A count of 1 means due: an entry added with 30 becomes due on the 30th tick.
                if (countdown == 1) {
                    list.add(l);
                } else {
                    DownloadTaskRetryController.log.debug("Count down. Task Id: " + l + ", count: " + countdown);
                    controller.retryCountdowns.put(l, countdown - 1);
                }
            }
        }

        for (Long l : list) {
            DownloadTaskRetryController.log.debug("Resume task: " + l);
            // Resume work is posted to AppContextHolder, and the entry is removed while holding
            // the lock, stopping the timer when none remain.
            AppContextHolder.post(new wb_2(1, this, l));
            DownloadTaskRetryController controllerRef = this.controller;
            synchronized (controllerRef.retryCountdowns) {
                if (controllerRef.retryCountdowns.containsKey(l)) {
                    controllerRef.retryCountdowns.remove(l);
                    if (controllerRef.retryCountdowns.size() <= 0 && controllerRef.timer != null) {
                        controllerRef.timer.cancel();
                        controllerRef.timer = null;
                    }
                    DownloadTaskRetryController.log.debug("remove retry, taskId:" + l);
                }
            }
        }

        EventBus.getDefault().post(new DownloadTaskRetryController.RetryUpdateEvent());
    }
}
