/*
 * TimerTask that sends a th_process_daily_alive event at most once per rolling 24 hours, using the
 * last_send_event_time preference as the gate. The shared ProcessTracker supplies the counters and
 * the context. Each send increments progressActiveDays, reports the start count and the alive
 * durations from the preference store, and then records the send time.
 */
package app.progress;

import android.content.Context;

import common.Logger2;
import prefs.PreferenceStore;
import app.tracking.EventTracker;

import java.util.HashMap;
import java.util.TimerTask;

public final class ProgressActiveDaysTask extends TimerTask {
    public final ProcessTracker tracker;

    public ProgressActiveDaysTask(ProcessTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        Logger2 logger = ProcessTracker.logger;
        PreferenceStore preferenceStore = ProcessTracker.prefs;
        final Context context = tracker.context;
        long lastSendEventTime = preferenceStore.getLong(context, "last_send_event_time", 0L);
        // Time since the last send; it is negative if the clock has moved back since then.
        long sendEventDuration = System.currentTimeMillis() - lastSendEventTime;
        // 最近 24 小时内发生过记录
        if (lastSendEventTime > 0 && sendEventDuration > 0 && sendEventDuration < 86400000L) {
            // For example, a send 3 hours ago gives 10800000 ms, which is under 86400000 (24 h),
            // so the task returns. A stored time of 0, or a clock moved backwards, lets the event
            // go out.
            logger.info("Already sent in one day, don't send progress_active_days event again");
            return;
        }
        // Incremented in memory only; it is not written to preferences here.
        tracker.progressActiveDays++;

        logger.info("==> Send process_daily_alive, ProgressActiveDays: " + tracker.progressActiveDays);
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap<String, Object> eventMap = new HashMap<>();
        // 本次 App 激活的前阶段累计的活跃天数
        eventMap.put("progress_active_days", tracker.progressActiveDays);
        // 打开  App 的次数
        eventMap.put("progress_start_count", preferenceStore.getLong(context, "process_start_count", 0L));
        // 上次 App 进程的存活时间
        eventMap.put("last_process_alive_duration", preferenceStore.getLong(context, "last_process_alive_duration", 0L));
        // 本次 App 进程的存活时间
        eventMap.put("current_process_alive_duration", (System.currentTimeMillis() - preferenceStore.getLong(context, "process_start_time", 0L)));
        // The send time is stored only after trackEvent returns, so if trackEvent throws, the gate
        // stays open for the next run.
        eventTracker.trackEvent("th_process_daily_alive", eventMap);

        // 记录上次发送事件的时间
        preferenceStore.putLong(context, "last_send_event_time", System.currentTimeMillis());
    }
}
