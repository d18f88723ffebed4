/*
 * Holds the updater's dependencies and a provider that builds one AppUpdateInstaller on first
 * request, from the dependencies' context. Every later call returns that same installer.
 */
package appupdatecore;

import appupdate.AppUpdateDependencies;
import appupdate.AppUpdateInstaller;
import appupdatetask.TaskProvider;

/** The app update manager: its provider hands out the installer, made once. */
public final class AppUpdateManagerImpl {
    public final AppUpdateDependencies dependencies;
    public final TaskProvider provider;
    private AppUpdateInstaller installer;

    public AppUpdateManagerImpl(AppUpdateDependencies dependencies) {
        this.dependencies = dependencies;
        this.provider = () -> {
            // Inside the lambda, this is the manager, so concurrent get calls serialize on it and
            // cannot both see null and build two installers.
            synchronized (this) {
                if (installer == null) {
                    installer = new AppUpdateInstaller(dependencies.context);
                }
                return installer;
            }
        };
    }
}
