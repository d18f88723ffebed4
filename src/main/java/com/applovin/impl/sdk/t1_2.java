package com.applovin.impl.sdk;

import com.drasavik.main.ui.activity.VerifyEmailActivity;

import app.listeners.VerifyEmailTimerTask;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Merged lambdas (R8): a target and a kind, run on the main thread.
 * Kind 4: one second of the resend countdown of VerifyEmailActivity. The link shows the seconds
 * left; at the end the timer stops and the link asks to get the code again, enabled.
 */
public final class t1_2 implements Runnable {
    public static final int RESEND_WAIT_SECONDS = 60;

    public final Object target;
    public final int kind;

    public t1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                VerifyEmailActivity activity = ((VerifyEmailTimerTask) target).activity;
                activity.resendCountdown++;
                int left = RESEND_WAIT_SECONDS - activity.resendCountdown;
                if (left > 0) {
                    activity.resendText.setText(activity.getString(R.string.send_verification_code) + " (" + left + ")");
                    return;
                }
                if (activity.resendTimer != null) {
                    activity.resendTimer.cancel();
                    activity.resendTimer = null;
                }
                activity.resendCountdown = 0;
                activity.resendText.setText(activity.getString(R.string.get_verification_code_again));
                activity.setResendEnabled(true);
                return;
            }
        }
    }
}
