package app.utils;

/** The advertising id lookup's answer. */
public final class AdvertisingIdFetcher {
    private AdvertisingIdFetcher() {
    }

    public interface Callback {
        void onResult(Boolean limitAdTracking, String advertisingId);
    }
}
