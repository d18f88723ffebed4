/*
 * Starts the app's toolbar service, with the true flag, whenever a broadcast reaches this
 * receiver, by casting the process-wide context held in AppContextHolder to MainApplication. The
 * intent's action is not checked, so every delivered intent is handled the same way.
 */
package com.drasavik.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasavik.application.MainApplication;

import common.AppContextHolder;
import common.Logger2;

public class BootCompleteReceiver extends BroadcastReceiver {
    public static final Logger2 logger = new Logger2("BootCompleteReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("BootCompleteReceiver onReceive ");


        // The cast requires AppContextHolder.context to hold the MainApplication instance before
        // any broadcast arrives; any other value throws ClassCastException.
        MainApplication application = (MainApplication) AppContextHolder.context;
        application.startToolbarService(context,true);
    }
}
