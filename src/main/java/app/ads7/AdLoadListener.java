/*
 * Callback contract with a single hook, run once an ad has loaded.
 */
package app.ads7;

public interface AdLoadListener {
    void onAdLoaded();
}
