package remote;

import android.content.Context;

import app.download3.RemoteConfigRefresher;
import app.mediaui.ApplicationRefHolder;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigHolder;

/**
 * Sets the remote config up once: loads the saved values, gives the controller the refresh that
 * runs after each fetch and marks the controller ready.
 */
public final class RemoteConfigInitRunnable implements Runnable {
    public final RemoteConfigController controller;
    public final RemoteConfigUser user;
    public final Context context;
    public final ApplicationRefHolder applicationRef;

    public RemoteConfigInitRunnable(RemoteConfigController controller, RemoteConfigUser user, Context context, ApplicationRefHolder applicationRef) {
        this.controller = controller;
        this.user = user;
        this.context = context;
        this.applicationRef = applicationRef;
    }

    @Override
    public void run() {
        RemoteConfig.getInstance().init(context);
        controller.user = user;
        controller.refresher = new RemoteConfigRefresher(new RemoteConfigHolder(applicationRef, RemoteConfig.getInstance()));
        controller.ready = true;
        RemoteConfigController.instance = controller;
    }
}
