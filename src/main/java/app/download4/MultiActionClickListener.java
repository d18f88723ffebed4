/*
 * Dispatches one of two tap actions chosen by type, with target and data cast to what that action
 * needs. Type 0 closes a browser tab from the tab list, clearing the list's selected position
 * first when the tab being closed has the id stored as "current_tab_id". Any other type comes from
 * the file details dialog and starts choosing a new download location for a downloaded file,
 * either through the downloaded-list fragment or, inside the video player activity, through a new
 * location dialog.
 */
package app.download4;

import android.os.Bundle;
import android.view.View;

import app.dialog.DownloadLocationDialog;
import app.dialog.FileDetailsDialogFragment;
import app.downloaded.list.DownloadedListFragment;
import app.model.MediaRecord;
import app.model.SelectionState;
import app.settings2.AppPrefs;
import app.tracking.EventTracker;
import app.video.DownloadLocationListener;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public MultiActionClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Here target must be a WebTabAdapter and data a SelectionState, otherwise the
                // casts throw ClassCastException.
                WebTabAdapter adapter = (WebTabAdapter) target;
                SelectionState selection = (SelectionState) data;
                WebBrowserManageTabActivity activity = adapter.listener.activity;
                EventTracker.getInstance().trackEvent("click_close_one_tab", null);
                if (selection.selectedItems != null && selection.selectedItems.get(0) != null) {
                    // When no id is stored the default -1 is compared; only a first selected item
                    // whose id matches resets the selected position.
                    long currentTabId = AppPrefs.prefs.getLong(activity, "current_tab_id", -1L);
                    if (currentTabId == ((MediaRecord) selection.selectedItems.get(0)).id) {
                        activity.tabAdapter.selectedPosition = -1;
                    }
                }
                activity.presenterHolder.getPresenter().closeTab(selection.selectedCount);
                break;
            default:
                // Every non-zero type lands here, so target must be a FileDetailsDialogFragment
                // and data a DownloadedTaskData.
                FileDetailsDialogFragment dialog = (FileDetailsDialogFragment) target;
                DownloadedTaskData downloadedTaskData = (DownloadedTaskData) data;
                // The two checks are independent, so a dialog that satisfies both runs both paths.
                if (dialog.getParentFragment() instanceof DownloadedListFragment) {
                    dialog.dismissAllowingStateLoss();
                    ((DownloadedListFragment) dialog.getParentFragment()).chooseDownloadLocation(downloadedTaskData);
                }
                if (dialog.getActivity() instanceof DownloadTaskVideoPlayerActivity) {
                    dialog.dismissAllowingStateLoss();
                    DownloadTaskVideoPlayerActivity downloadTaskVideoPlayerActivity = (DownloadTaskVideoPlayerActivity) dialog.getActivity();
                    String filePath = downloadedTaskData.filePath;
                    DownloadLocationDialog locationDialog = new DownloadLocationDialog();
                    Bundle bundle = new Bundle();
                    // 0 = primary internal storage, 1 = other storage, -1 = unknown
                    int location;
                    if (filePath != null) {
                        // Example: "/storage/emulated/0/Download/a.mp4" gives 0,
                        // "/mnt/media/a.mp4" gives 1, and a null path gives -1; the same code goes
                        // into the arguments and the listener.
                        if (filePath.startsWith("/storage/emulated/0")) {
                            location = 0;
                            bundle.putInt("download_location", 0);
                        } else {
                            bundle.putInt("download_location", 1);
                            location = 1;
                        }
                    } else {
                        location = -1;
                        bundle.putInt("download_location", -1);
                    }
                    // Marks the dialog as choosing for this one file; the listener built next
                    // receives the activity, the location code and the task data.
                    bundle.putBoolean("choose_for_specified_file", true);
                    locationDialog.setArguments(bundle);
                    locationDialog.locationListener = new DownloadLocationListener(downloadTaskVideoPlayerActivity, location, downloadedTaskData);
                    locationDialog.show(downloadTaskVideoPlayerActivity.getSupportFragmentManager(), "ChooseDownloadLocationDialogFragment");
                }
                break;
        }
    }
}
