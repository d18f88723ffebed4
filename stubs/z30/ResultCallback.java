// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package z30;

/** Told whether a deeplink was handled. */
public interface ResultCallback {
    void onResult(boolean success);
}
