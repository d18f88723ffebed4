package com.vungle.ads.internal.ui;

import android.content.Context;
import android.content.Intent;

import com.drasavik.main.ui.activity.LockCoverActivity;

import app.ads.loader.PinStore;
import app.lock.LockManager;
import app.lock.ScreenOffReceiver;
import app.settings2.AppPrefs;
import app.util.AndroidUtil;

/**
 * Merged lambdas (R8): a kind and two captured values.
 * Kind 1 runs after the screen went off: while the app is in the foreground with its lock on, the
 * lock cover is put over it, so the screen comes back to the cover and not to the content.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public h_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ScreenOffReceiver receiver = (ScreenOffReceiver) this.first;
                Context context = (Context) this.second;
                if (!AndroidUtil.isAppInForeground(false) || !AppPrefs.PREFS.getBoolean(context, "enable_app_lock", false)
                        || !new PinStore(context).hasPin()) {
                    return;
                }
                LockManager.logger.debug("Screen off, show lock cover. Screen on: " + receiver.lockManager.screenOn);
                Intent intent = new Intent(context, LockCoverActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
    }
}
