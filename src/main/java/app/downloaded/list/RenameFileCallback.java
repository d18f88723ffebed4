/*
 * Rename dialog callback for the album list. A confirmed name is passed with albumId to the list's
 * presenter, and both outcomes dismiss the dialog found under the RenameFileDialogFragment tag in
 * the list's child manager.
 */
package app.downloaded.list;

import androidx.fragment.app.DialogFragment;

import app.dialog.RenameDialog2;

final public class RenameFileCallback implements RenameDialog2.RenameCallback
{

    private final DownloadedAlbumListFragment fragment;
    private final long albumId;

    public RenameFileCallback( DownloadedAlbumListFragment fragment, long albumId )
    {
        this.fragment = fragment;
        this.albumId = albumId;
    }

    @Override
    public void onRenamed( String changeName )
    {
        DownloadedAlbumListFragment downloadedAlbumListFragment = fragment;
        // The presenter gets the rename before the dialog is looked up, so the rename is sent even
        // when no dialog is found.
        downloadedAlbumListFragment.presenterHolder.getPresenter().renameAlbum(albumId, changeName );
        // The cast requires anything under that tag to be a RenameDialog2.
        DialogFragment renameDialog = (RenameDialog2) downloadedAlbumListFragment.getChildFragmentManager().findFragmentByTag( "RenameFileDialogFragment" );
        if ( renameDialog != null )
        {
            renameDialog.dismiss();
        }
    }

    @Override
    public void onRenameCancelled()
    {
        DownloadedAlbumListFragment downloadedAlbumListFragment = fragment;
        DialogFragment renameDialog = (RenameDialog2) downloadedAlbumListFragment.getChildFragmentManager().findFragmentByTag( "RenameFileDialogFragment" );
        if ( renameDialog != null )
        {
            renameDialog.dismiss();
        }
    }
}
