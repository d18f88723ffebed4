package contract;

import java.util.List;

import app.downloadtask.DownloadTaskHolder;

import obtarex.PresenterView;

/** The downloading list (DownloadingListFragment) as its presenter, DownloadingListPresenter, sees it. */
public interface Presenter extends PresenterView {
    /** The tasks still downloading, newest first. */
    void updateList(List<DownloadTaskHolder> list);

    /** The licence or configuration changed: the menu and the empty view's ad follow it. */
    void onConfigChanged();

    void appResume();

    /** Wi-Fi or connectivity changed: the Wi-Fi reminder is brought up to date. */
    void onPresenterReady();
}
