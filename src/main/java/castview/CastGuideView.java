package castview;

import obtarex.PresenterView;

/** The cast guide screen: what it shows depends on the phone's Wi-Fi. */
public interface CastGuideView extends PresenterView {
    void showWifiOff();

    void showConnecting();

    void showWifiConnected();

    void showVpnWarning();

    void finishView();
}
