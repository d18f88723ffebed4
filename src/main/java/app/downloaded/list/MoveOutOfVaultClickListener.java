/*
 * Click handler for the move-out row of the album more dialog. It builds a
 * MoveOutOfVaultConfirmDialogFragment carrying the album's id and task count, adds it to the album
 * list, and closes the more dialog.
 */
package app.downloaded.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.BottomTipsDialog;
import app.tracking.EventTracker;

import com.drasavik.main.model.Album;

import pdownloader.social.media.saver.video.downloader.R;

final public class MoveOutOfVaultClickListener implements View.OnClickListener
{
    private final DownloadedAlbumListFragment.AlbumMoreDialogFragment dialog;
    private final Album album;

    public MoveOutOfVaultClickListener( DownloadedAlbumListFragment.AlbumMoreDialogFragment dialog, Album album )
    {
        this.dialog = dialog;
        this.album = album;
    }

    @Override
    public void onClick( View v )
    {
        Object[] formatArgs = new Object[1];
        DownloadedAlbumListFragment.AlbumMoreDialogFragment moreDialog = dialog;
        // Requires the more dialog to sit under DownloadedAlbumListFragment; any other parent
        // fails this cast.
        DownloadedAlbumListFragment albumListFragment = ( ( DownloadedAlbumListFragment ) moreDialog.getParentFragment() );
        long id = album.albumId;
        int taskCount = moreDialog.taskCount;
        Context context = albumListFragment.requireContext();
        EventTracker.getInstance().trackEvent( "click_move_out_vault", null );
        Fragment tipDialog = new DownloadedAlbumListFragment.MoveOutOfVaultConfirmDialogFragment();
        formatArgs[0] = context.getString( R.string.vault );
        Bundle bundle = BottomTipsDialog.newArguments( context.getString( R.string.move_out_of_the_vault_confirm, formatArgs ),
                context.getString( R.string.move_out_of_the_vault_desc ),
                context.getString( com.ironsource.adqualitysdk.sdk.R.string.cancel ), context.getString( R.string.move ) );
        // These two keys are what the confirm dialog reads back in onPositiveClicked.
        bundle.putLong( "album_id", id );
        bundle.putInt( "task_count", taskCount );
        tipDialog.setArguments( bundle );
        FragmentManager childFragmentManager = albumListFragment.getChildFragmentManager();
        // Added to the list's child manager rather than the more dialog's, because the confirm
        // dialog casts getParentFragment to the album list; the more dialog is dismissed only
        // after the add is queued.
        childFragmentManager.beginTransaction().add( tipDialog, "MoveOutVaultTipDialogFragment" ).commit();
        moreDialog.dismiss();
    }
}
