package remote;

import android.content.Context;

import remoteconfig.RemoteConfig;

/** Sets the remote config up once: loads the saved values and marks the controller ready. */
public final class RemoteConfigInitRunnable implements Runnable {
    public final RemoteConfigController controller;
    public final RemoteConfigUser user;
    public final Context context;
    public final Object applicationRef;

    public RemoteConfigInitRunnable(RemoteConfigController controller, RemoteConfigUser user, Context context, Object applicationRef) {
        this.controller = controller;
        this.user = user;
        this.context = context;
        this.applicationRef = applicationRef;
    }

    @Override
    public void run() {
        RemoteConfig.getInstance().init(context);
        controller.user = user;
        controller.ready = true;
        RemoteConfigController.instance = controller;
    }
}
