package maincontract;

import obtarex.PresenterView;

/** The main screen (MainActivity) as MainPresenter and its tasks drive it. */
public interface MainView extends PresenterView {
    void showLicenseUpgraded();

    void showLicenseDowngraded(int downgradedType, String expireTimeDisplayText);

    void showPressAgainToExit();

    void showFingerprintDialog();

    void scheduleTipsCheck();

    void refreshTipsForTab();

    void updateDownloadingBadge(int count);

    void showDownloadedCompleteTips();
}
