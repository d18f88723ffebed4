/*
 * Contract for the three ad lifecycle callbacks: shown, clicked and closed.
 */
package ads.gam.dynamic;

public interface AdEventListener {

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
