/*
 * Main-thread task that hands a push payload to SettingsOpener.parseData and, for a high-priority
 * push, then starts the toolbar service.
 */
package app.mediaui;

import android.content.Context;

import app.ads.loader.SettingsOpener;

import com.drasavik.application.MainApplication;

import common.AppContextHolder;
import core.ErrorReporter;

import org.json.JSONObject;

public final class PushDataTask implements Runnable {
    public final Context context;
    public final String pushType;
    public final String actionData;
    public final JSONObject actionType;
    public final boolean highPriority;

    public PushDataTask(Context context, String pushType, String actionData, JSONObject actionType, boolean highPriority) {
        this.context = context;
        this.pushType = pushType;
        this.actionData = actionData;
        this.actionType = actionType;
        this.highPriority = highPriority;
    }

    @Override
    public final void run() {
        // A new SettingsOpener is built for each push from the stored context.
        SettingsOpener pushDataHandler = new SettingsOpener(context);
        try {
            SettingsOpener.log.debug("Parse data:" + actionType);
            pushDataHandler.parseData(pushType, actionData, actionType);
        } catch (Exception e) {
            SettingsOpener.log.error("Parse json data failed", e);
            ErrorReporter.getInstance().report(e);
        }

        if (highPriority) {
            android.app.Application application = AppContextHolder.app;
            // The cast expects the application held by AppContextHolder to be a MainApplication;
            // any other type throws ClassCastException.
            MainApplication mainApplication = (MainApplication) application;
            mainApplication.startToolbarService(context, true);
        }
    }
}
