package app.mediaui;

/** The player's hook back into the app (its start-up delegate), kept in PlayerConfig.components. */
public final class ShowTaskTask {
    public final CommonAppDelegate delegate;

    public ShowTaskTask(CommonAppDelegate delegate) {
        this.delegate = delegate;
    }
}
