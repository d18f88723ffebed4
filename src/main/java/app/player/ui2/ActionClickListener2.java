/*
 * Shares one click handler among four unrelated screens, picking the behavior by actionType and
 * casting target to the type that branch expects. A mismatched pair, for example type 1 with a
 * target that is not a BookmarksActivity, fails with a ClassCastException at click time.
 */
package app.player.ui2;

import android.os.Bundle;
import android.view.View;

import app.ads.recycler.SelectableNativeAdAdapter;
import app.dialog.SpecialDirectoryPermissionDialog;
import app.downloaded.list.DownloadedListFragment;
import app.player.FullScreenVideoController;
import app.player.PlayerControlCallback;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import com.drasavik.main.ui.activity.BookmarksActivity;
import model.ActionBarTarget;

import java.util.ArrayList;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ActionClickListener2(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            // Type 0 opens the subtitle sheet of the hosting full-screen controller and restarts
            // its auto-hide timer; nothing happens while the action bar has no target.
            case 0: {
                ActionBarTarget actionBarTarget = ((VideoActionBarView) this.target).actionBarTarget;
                if (actionBarTarget != null) {
                    FullScreenVideoController controller = ((PlayerControlCallback) actionBarTarget).host;
                    FullScreenVideoController.showSubtitleSheet(controller);
                    controller.startPendingToHideControls();
                }
                return;
            }
            case 1: {
                BookmarksActivity bookmarksActivity = (BookmarksActivity) this.target;
                SelectableNativeAdAdapter selectableNativeAdAdapter = bookmarksActivity.adapter;
                // The selection is copied into a list that can be indexed. Only exactly one
                // selected id opens a bookmark, so zero or several selected items do nothing.
                ArrayList arrayList = new ArrayList(selectableNativeAdAdapter.selectedItems);
                if (arrayList.size() == 1) {
                    bookmarksActivity.presenterHolder.getPresenter().handleSelectedBookmark(((Long) arrayList.get(0)).longValue());
                }
                return;
            }
            case 2: {
                // Type 2 reports a cancellation to the parent fragment manager under "request_key"
                // with is_cancelled set to true, then dismisses. Allowing state loss lets the
                // dismissal go through even after the host's state has been saved.
                SpecialDirectoryPermissionDialog specialDirectoryPermissionDialog = (SpecialDirectoryPermissionDialog) this.target;
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_cancelled", true);
                specialDirectoryPermissionDialog.getParentFragmentManager().setFragmentResult("request_key", bundle);
                specialDirectoryPermissionDialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                // Any other type unboxes every selected id into a long array and asks the fragment
                // to confirm moving those items into the vault.
                DownloadedListFragment downloadedListFragment = (DownloadedListFragment) this.target;
                downloadedListFragment.showMoveIntoVaultDialog(downloadedListFragment.adapter.selectedItems.stream().mapToLong(Long::longValue).toArray());
                break;
            }
        }
    }
}
