/*
 * Dispatches a View click by the action code given at construction, casting the stored target to
 * the type that code expects. Codes 0 to 3 end casting, clear a subtitle search, toggle background
 * audio in the full-screen player, or begin deleting selected bookmarks. Any other code posts an
 * empty fragment result and closes a permission dialog. Bookmark deletion takes two steps: a
 * confirmation dialog is shown, and a result listener is registered that holds a snapshot of the
 * current selection.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.drasavik.main.ui.activity.BookmarksActivity;

import app.ads.recycler.SelectableNativeAdAdapter;
import app.dialog.DeleteDownloadTaskDialog;
import app.dialog.SpecialDirectoryPermissionDialog;
import app.listeners.BookmarksDeleteResultListener;
import common.Logger2;
import app.player.FullScreenVideoController;
import app.player.PlayerControlCallback;
import model.ActionBarTarget;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;

import java.util.ArrayList;

public final class BookmarkActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public BookmarkActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                Logger2 logger = CastWebVideoActivity.LOG;
                activity.exitCasting();
                return;
            }
            // Nothing happens without an input view; with one, a null Editable is skipped but the
            // search reset still runs.
            case 1: {
                SubtitleOnlineSearchSheetView searchBar = (SubtitleOnlineSearchSheetView) target;
                if (searchBar.searchInput != null) {
                    Editable text = searchBar.searchInput.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchBar.resetSearch();
                }
                return;
            }
            case 2: {
                VideoActionBarView view = (VideoActionBarView) target;
                ActionBarTarget actionBarTarget = view.actionBarTarget;
                // The cast assumes the target is a PlayerControlCallback; after the toggle, the
                // controls' pending auto-hide is started again.
                if (actionBarTarget != null) {
                    FullScreenVideoController player = ((PlayerControlCallback) actionBarTarget).host;
                    FullScreenVideoController.toggleBackgroundAudio(player);
                    player.startPendingToHideControls();
                }
                return;
            }
            case 3: {
                BookmarksActivity activity = (BookmarksActivity) target;
                SelectableNativeAdAdapter adapter = activity.adapter;
                adapter.getClass();
                // The selection is copied, so later changes in the adapter do not alter the items
                // handed to the delete listener; an empty selection shows no dialog.
                ArrayList selectedItems = new ArrayList(adapter.selectedItems);
                if (!selectedItems.isEmpty()) {
                    DeleteDownloadTaskDialog dialog = DeleteDownloadTaskDialog.newInstance(activity);
                    activity.showDialogFragment(dialog, "DeleteDownloadingTaskDialogFragment");
                    // Tied to the activity's lifecycle and keyed to
                    // request_key_delete_download_task; registering again replaces any earlier
                    // listener for that key.
                    activity.getSupportFragmentManager().setFragmentResultListener("request_key_delete_download_task", activity, new BookmarksDeleteResultListener(activity, selectedItems));
                }
                return;
            }
            default: {
                SpecialDirectoryPermissionDialog dialog = (SpecialDirectoryPermissionDialog) target;
                FragmentManager fragmentManager = dialog.getParentFragmentManager();
                Bundle bundle = new Bundle();
                // The empty bundle reaches whatever listens on request_key in the parent manager;
                // the dismissal that follows tolerates state already being saved.
                fragmentManager.setFragmentResult("request_key", bundle);

                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
