/*
 * Routes a view click to one of three actions chosen by the action code given at construction, and
 * casts target to the type that action expects. Code 0 skips background audio to the previous
 * track. Code 1 toggles the photo viewer's controls. Any other value opens the rename dialog for a
 * downloaded file.
 */
package app.player;

import android.view.View;

import app.dialog.RenameDialog2;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.RenameCallback;
import app.pager.VideoPlayerController;
import app.tracking.EventTracker;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; if target is not the type that branch expects, the cast throws
     * ClassCastException.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                BackgroundAudioWidgets bw = (BackgroundAudioWidgets)target;
                VideoPlayerController player = bw.getPlayer();
                if (player != null) {
                    if (bw.playManager != null) {
                        // Runs before the skip only when a play manager exists; the skip buttons
                        // are refreshed afterwards so their state matches the new track.
                        bw.playManager.ensureBackgroundPlayback();
                    }
                    player.playPrevious();
                    bw.updateSkipButtons();
                }
                break;
            case 1:
                DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity)target;
                if (activity.controlsVisible) {
                    activity.hideControls();
                } else {
                    activity.showControls();
                }
                break;
            default:
                DownloadedListFragment.DownloadedMoreFragment moreFragment = (DownloadedListFragment.DownloadedMoreFragment)target;
                EventTracker.getInstance().trackEvent("click_rename_downloaded_files", null);
                DownloadedListFragment parent = (DownloadedListFragment)moreFragment.getParentFragment();
                if (parent != null) {
                    DownloadedTaskData dat = moreFragment.data;
                    // Edit mode is left before the dialog opens, and the dialog gets the current
                    // file name plus a RenameCallback built from the parent and item.
                    parent.setEditMode(false);
                    parent.showDialogFragment(RenameDialog2.newInstance(dat.getFileName(), new RenameCallback(parent, dat)), "RenameFileDialogFragment");
                }
                // The menu is dismissed even when no parent fragment is found and no dialog was
                // shown.
                moreFragment.dismiss();
        }
    }
}
