package app.ads6;

/**
 * What a bench ad network reports about one show.
 */
public interface ShowCallback {
    void onAdDismissed();

    void onAdShowFailed(int errorCode, String message);

    void onAdShowed();
}
