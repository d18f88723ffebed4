package app.contract;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.util.ArrayList;

import app.downloadtask.DownloadTaskInfo;
import obtarex.PresenterView;

/** The detected-media picker (MediaSelectDialogFragment) as its presenter sees it. */
public interface DownloadSelectView extends PresenterView {
    /** Some detected images are still being fetched: the loading animation shows. */
    void updateLoadingAnimation();

    /** Every detected image is fetched, or detection ended. */
    void hideLoadingAnimation();

    /** The detected videos in groups; null clears nothing and shows nothing new. */
    void showMediaList(ArrayList<ImageAndVideoDownloadSelectPresenter.SelectedGroup> groups);

    /** One more fetched image for the grid. */
    void addDownloadItem(DownloadTaskInfo task);

    /** Storage may be written: the download starts (after the disclaimer when it was never accepted). */
    void startDownloadOrDisclaim();

    /** The chosen media were queued for download. */
    void showStartupPrompts();

    void showStorageRequired(String requiredSize);

    void showStorageAvailable(String availableSize);

    int getTopMarginPx();

    void onTaskChosen(long taskId, boolean inVault);
}
