package appupdate;

import android.content.Context;

/** What the app updater needs: the application context. */
public final class AppUpdateDependencies {
    public final Context context;

    public AppUpdateDependencies(Context context) {
        this.context = context;
    }
}
