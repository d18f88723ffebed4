/*
 * Receives either the collected signals as a string or a failure message.
 */
package app.signals;

public interface SignalsListener {

    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
