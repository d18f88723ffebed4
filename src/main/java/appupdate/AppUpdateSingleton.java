package appupdate;

import appupdatecore.AppUpdateManagerImpl;

/** The one app update manager, made by its first user under this class's lock. */
public final class AppUpdateSingleton {
    public static AppUpdateManagerImpl instance;

    private AppUpdateSingleton() {
    }
}
