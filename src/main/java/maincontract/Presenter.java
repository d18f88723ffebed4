package maincontract;

import app.mvp.PresenterLifecycle;

/** The main screen's presenter (MainPresenter), as MainActivity calls it. */
public interface Presenter extends PresenterLifecycle {
    void checkLicense(boolean needCheck);

    void loadHomeData();

    void openNewTask();

    void refreshDownloads();

    void syncDownloadState();

    /** True when this back press is taken (the press-again toast shows); false lets the screen finish. */
    boolean tryShowInterstitial();
}
