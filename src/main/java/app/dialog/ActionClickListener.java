/*
 * Handles clicks for two dialogs, choosing the branch by the type given at construction. Type 0
 * treats the owner as an OpenAppConfirmDialog and the payload as a URL string, then builds an
 * intent from it and starts it. Any other type treats the owner as the downloaded-album options
 * dialog and the payload as an Album, and shows a move-to-vault confirmation under the parent list
 * fragment. Owner and payload are cast on each click, so they must match the type or a
 * ClassCastException is thrown. Both branches end by dismissing the owner.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.downloaded.list.DownloadedAlbumListFragment;
import dialogs.IntentUtils;
import common.Logger2;
import app.tracking.EventTracker;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import com.drasavik.main.model.Album;

import pdownloader.social.media.saver.video.downloader.R;

public final class ActionClickListener implements android.view.View.OnClickListener {
    public final androidx.fragment.app.DialogFragment owner;
    public final int actionType;
    /**
     * Per-type payload: a URL String for type 0, an Album for any other type.
     */
    public final Object specialRegion;

    public ActionClickListener(androidx.fragment.app.DialogFragment owner, Object specialRegion, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.specialRegion = specialRegion;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Logger2 logger2;
        switch (this.actionType) {
            case 0:
                OpenAppConfirmDialog openAppConfirmDialog = (OpenAppConfirmDialog) this.owner;
                String url = (String) this.specialRegion;
                Logger2 dialogLogger = OpenAppConfirmDialog.logger;
                // Without an activity no intent is started, but the dialog is still dismissed
                // below.
                if (openAppConfirmDialog.getActivity() != null) {
                    Intent intent = IntentUtils.buildIntent(url);
                    logger2 = OpenAppConfirmDialog.logger;
                    if (intent != null) {
                        intent.setFlags(805306368);
                        // A failed launch is logged rather than thrown, so the dismiss that
                        // follows still runs.
                        try {
                            openAppConfirmDialog.startActivity(intent);
                        } catch (Exception e) {
                            logger2.error(null, e);
                        }
                    }
                }
                openAppConfirmDialog.dismissAllowingStateLoss();
                return;
            default:
                DownloadedAlbumListFragment.AlbumMoreDialogFragment albumMoreDialogFragment = (DownloadedAlbumListFragment.AlbumMoreDialogFragment) this.owner;
                Album album = (Album) this.specialRegion;
                // The options dialog must be a child of a DownloadedAlbumListFragment, because the
                // confirm dialog is added to that fragment's child manager and not to the options
                // dialog's.
                DownloadedAlbumListFragment downloadedAlbumListFragment = (DownloadedAlbumListFragment) albumMoreDialogFragment.getParentFragment();
                long albumId = album.albumId;
                int taskCount = albumMoreDialogFragment.taskCount;
                Logger2 listLogger = DownloadedAlbumListFragment.LOG;
                Context context = downloadedAlbumListFragment.requireContext();
                EventTracker.getInstance().trackEvent("click_move_to_vault", null);
                DownloadedAlbumListFragment.MoveIntoVaultConfirmDialogFragment moveIntoVaultConfirmDialogFragment = new DownloadedAlbumListFragment.MoveIntoVaultConfirmDialogFragment();
                // Title, message and the cancel and move button labels each embed the localized
                // vault name, and the album id and task count are then added to the same bundle.
                Bundle newArguments = BottomTipsDialog.newArguments(context.getString(R.string.move_into_the_vault_confirm, context.getString(R.string.vault)), context.getString(R.string.move_into_vault_message, context.getString(R.string.vault)), context.getString(R.string.cancel), context.getString(R.string.move));
                newArguments.putLong("album_id", albumId);
                newArguments.putInt("task_count", taskCount);
                moveIntoVaultConfirmDialogFragment.setArguments(newArguments);
                FragmentManager childFragmentManager = downloadedAlbumListFragment.getChildFragmentManager();
                childFragmentManager.getClass();
                androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
                transaction.c(0, moveIntoVaultConfirmDialogFragment, "MoveToVaultTipDialogFragment", 1);
                transaction.f(false);
                // The options dialog closes only after the confirm dialog's transaction calls have
                // been made.
                albumMoreDialogFragment.dismiss();
                return;
        }
    }
}
