/*
 * Links download-engine listener callbacks with a remote-config refresh, depending on which holder
 * object it is given. Task callbacks forward to the engine's listener, and a task addition also
 * posts a runnable to TaskRunner. On refresh, once the shared RemoteConfig is initialized, it
 * clears the cached values and defaults and tracks one event for each configured key with its
 * current value. It then saves the config and notifies the application initializers and the
 * config's refresh hook.
 */
package app.download3;

import app.tracking.EventTracker;

import app.mediaui.AppDelegate;

import analytics.ProxyHandler;

import com.applovin.impl.od_2;
import com.drasavik.application.MainApplication;

import common.Logger2;

import java.util.ArrayList;

import listener.DownloadListener2;
import app.videotask.VideoDownloadTask;
import remoteconfig.ConfigSection;
import remoteconfig.ConfigSectionUtil;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigHolder;
import remoteconfig.RemoteConfigLogger;
import remoteconfig.RemoteConfigLogs;
import app.control.TaskRunner;

public final class RemoteConfigRefresher implements DownloadListener2 {
    public final Object holder;

    /**
     * holder is cast to DownloadEngine in the listener callbacks and to
     * RemoteConfigHolder in refreshRemoteConfig; a holder of the other type throws
     * ClassCastException there.
     */
    public RemoteConfigRefresher(Object holder) {
        this.holder = holder;
    }

    @Override
    public void onTaskStateChanged(VideoDownloadTask task, int state) {
        ((DownloadEngine) this.holder).listener.onTaskStateChanged(task, state);
    }

    @Override
    public void onTaskAdded(VideoDownloadTask task) {
        DownloadEngine manager = (DownloadEngine) this.holder;
        manager.listener.onTaskAdded(task);
        // The post happens only after the listener call returns, so listeners see the addition
        // before this queued work is handed off.
        TaskRunner.post(new od_2(1, manager, task));
    }

    public void refreshRemoteConfig() {
        RemoteConfigLogger.logger.info("FRC onRefresh");
        RemoteConfigHolder remoteHolder = (RemoteConfigHolder) this.holder;
        RemoteConfig config = RemoteConfig.getInstance();
        // Before initialization the method returns at once, with no clearing, tracking, saving or
        // notifying.
        if (!config.initialized) {
            return;
        }
        config.values.clear();
        config.defaults.clear();
        if (config.sourceConfig != null) {
            config.sourceConfig.getClass();
            Logger2 logger = RemoteConfigLogs.logger;
        }
        // com_SendEventKeys holds the list of keys to report. A missing or empty list only logs
        // that no events are sent.
        String[] eventKeys = config.getStringArray(config.getValue("com_SendEventKeys"), null);
        if (eventKeys != null && eventKeys.length != 0) {
            for (String eventKey : eventKeys) {
                String rawValue;
                // A dotted key names a path into a section. For "a.b.c", part a selects the
                // section and the parts from index 1 go to getNestedValue. A key like "a." splits
                // to a single part and is skipped.
                if (eventKey.contains(".")) {
                    final String[] parts = eventKey.split("\\.");
                    if (parts.length < 2) {
                        continue;
                    }

                    final String keyName = parts[0];
                    ConfigSection section = config.getSection(config.getValue(keyName));
                    if (section == null) {
                        // An absent section is reported as the text null, the same default that
                        // plain keys get.
                        rawValue = "null";
                    } else {
                        rawValue = ConfigSectionUtil.getNestedValue(section, parts, 1);
                    }
                } else {
                    rawValue = config.getString(config.getValue(eventKey),
                            "null");
                }

                final String eventName = ProxyHandler.concatenate(eventKey, "-", rawValue);
                // Each key sends its own event with no extra parameters.
                EventTracker.getInstance().trackEvent(eventName, null);
            }
        } else {
            ConfigSectionUtil.logger.info("No Event for KeyValues to send");
        }

        config.save();
        // Initializers are notified in list order, and each entry must be an AppDelegate or the
        // cast throws.
        MainApplication application = remoteHolder.appHolder.application;
        ArrayList initializers = application.initializers;
        int initializerCount = initializers.size();

        for (int index = 0; index < initializerCount; ++index) {
            Object initializer = initializers.get(index);
            ((AppDelegate) initializer).onRemoteConfigRefreshed(application);
        }

        RemoteConfig.notifyRefreshed(remoteHolder.remoteConfig);
        // The listener list is walked while holding its own lock, so other code that locks it
        // waits until the walk ends.
        synchronized (remoteHolder.remoteConfig.listeners) {
            ArrayList listeners = remoteHolder.remoteConfig.listeners;
            int listenerCount = listeners.size();

            for (int index = 0; index < listenerCount; ++index) {
                Object listener = listeners.get(index);
                ((RemoteConfig.ConfigListener) listener).getClass();
            }
        }
    }
}
