/*
 * Turns the sheet's end-of-track switch into the end-of-video sleep timer on the sheet's
 * controller. Switching off resets the controller to -1, selects the first grid option, hides the
 * countdown and stops the tick. Switching on sets the end time from the video's remaining time and
 * restarts countdownTask.
 */
package app.player.ui2;

import android.widget.CompoundButton;

import analytics.AnalyticsLogger;

import app.adapter.TimerOptionAdapter;
import app.pager.VideoPlayerController;
import app.player.ui.VideoPlayerInfoProvider;
import app.tracking.EventTracker;

public final class SleepTimerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SleepTimerSheet sheet;

    public SleepTimerSwitchListener(SleepTimerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SleepTimerSheet sheet = this.sheet;
        Runnable countdownTask = sheet.countdownTask;
        // A change made by show() itself is skipped once and consumes the flag, so displaying the
        // current state never resets or restarts the timer.
        if (sheet.suppressCheckChange) {
            sheet.suppressCheckChange = false;
        } else {
            TimerOptionAdapter adapter = sheet.adapter;
            if (adapter != null) {
                // Every real toggle first clears the grid selection, because the switch and the
                // presets are alternatives.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
            VideoPlayerController controller = sheet.sleepTimer;
            if (controller != null) {
                if (!isChecked) {
                    controller.setSleepTimerEndTime(-1L);
                    controller.setSleepTimerMinutes(-1);
                    TimerOptionAdapter adapter1 = sheet.adapter;
                    if (adapter1 != null) {
                        adapter1.selectedPosition = 0;
                        adapter1.notifyDataSetChanged();
                    }
                    sheet.countDownText.setVisibility(8);
                    controller.cancelSleepTimer();
                    sheet.handler.removeCallbacks(countdownTask);
                } else {
                    VideoPlayerInfoProvider provider = sheet.infoProvider;
                    // When the provider is missing, or the duration or position is not usable, the
                    // controller is left as it was.
                    if (provider != null) {
                        long duration = provider.getDuration();
                        long position = sheet.infoProvider.getCurrentPosition();
                        if (duration > 0 && position >= 0) {
                            long remaining = duration - position;
                            // Example: duration 90000 ms at position 30000 ms sets the end 60
                            // seconds from now, and minutes 0 tells countdownTask to track the
                            // video end.
                            controller.setSleepTimerEndTime(System.currentTimeMillis() + remaining);
                            controller.setSleepTimerMinutes(0);
                            sheet.countDownText.setVisibility(0);
                            // Removing before posting leaves exactly one tick loop running.
                            sheet.handler.removeCallbacks(countdownTask);
                            sheet.handler.post(countdownTask);
                            EventTracker tracker = EventTracker.getInstance();
                            AnalyticsLogger.trackEvent("result", "end_of_the_current_video", tracker, "enable_sleep_timer");
                        }
                    }
                }
            }
        }
    }
}
