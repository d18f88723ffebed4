/*
 * Show-lifecycle callbacks with empty defaults, so implementers override only the events they
 * need.
 */
package app.ads6;

public interface AdShowListener {

    default void onAdStarted() {}

    default void onAdCancelled() {}
    default void onAdDisplayed() {}
    default void onAdClosed() {}
}
