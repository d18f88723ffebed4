package com.applovin.impl.sdk.nativeAd;

import android.view.View;

import app.adapter.TimerOptionAdapter;
import app.pager.VideoPlayerController;
import app.player.ui2.SleepTimerSheet;

/**
 * R8 merged listener (target, kind): kind 2 is a sleep timer preset picked in the timer sheet
 * (position 0 turns the timer off, the others run it for their minutes).
 */
public final class k_2 implements TimerOptionAdapter.OnItemClickListener {
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            default: {
                SleepTimerSheet sheet = (SleepTimerSheet) target;
                TimerOptionAdapter adapter = sheet.adapter;
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                // A preset replaces the end-of-track timer, so its switch goes off without acting.
                sheet.suppressCheckChange = true;
                sheet.endOfTrackSwitch.setChecked(false);
                sheet.suppressCheckChange = false;
                VideoPlayerController controller = sheet.sleepTimer;
                if (controller == null) {
                    return;
                }
                int minutes = adapter.options[Math.max(0, Math.min(position, adapter.options.length - 1))];
                sheet.handler.removeCallbacks(sheet.countdownTask);
                if (minutes <= 0) {
                    controller.cancelSleepTimer();
                    sheet.countDownText.setVisibility(View.GONE);
                } else {
                    controller.setSleepTimerMinutes(minutes);
                    controller.setSleepTimerEndTime(System.currentTimeMillis() + minutes * 60000L);
                    sheet.countDownText.setVisibility(View.VISIBLE);
                    sheet.handler.post(sheet.countdownTask);
                }
                break;
            }
        }
    }
}
