/*
 * Calls MainApplication.startToolbarService with the true flag on every broadcast it receives,
 * taking the application from AppContextHolder and never reading the intent. Its behavior matches
 * BootCompleteReceiver, so a change to one may need the same change in the other.
 */
package com.drasavik.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasavik.application.MainApplication;

import common.AppContextHolder;
import common.Logger2;

public class MyPackageReplacedReceiver extends BroadcastReceiver {
    public static final Logger2 logger = new Logger2("MyPackageReplacedReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.info("MyPackageReplacedReceiver onReceive ");


        // This relies on AppContextHolder.context already holding the MainApplication instance;
        // otherwise the cast fails.
        MainApplication application = (MainApplication) AppContextHolder.context;
        application.startToolbarService(context,true);
    }
}
