package app.data;

/**
 * How an upgrade screen is used: without an account, or signed in to one.
 */
public enum DownloadEventDispatcher {
    ANONYMOUS,
    LOGIN
}
