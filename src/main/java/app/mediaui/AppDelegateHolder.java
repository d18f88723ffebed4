package app.mediaui;

/** Holds the host app's delegate (a CommonAppDelegate) for the player module; null until set. */
public final class AppDelegateHolder {
    public volatile Object delegate;
}
