package app.billing;

/**
 * Holds who hears the result of one billing request (e.g. a consume).
 */
public final class DownloadBillingHolder {
    public final Object listener;

    public DownloadBillingHolder(Object listener) {
        this.listener = listener;
    }
}
