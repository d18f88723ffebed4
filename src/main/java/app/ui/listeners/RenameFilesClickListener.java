/*
 * Click handler with two actions. Code 0 opens the string argument as a URL in a CastHelpActivity.
 * Any other code logs an event, shows a rename dialog for the Album argument in the parent album
 * list fragment, and then dismisses the "more" dialog target. The dialog is given a
 * RenameFileCallback bound to the fragment and the album id.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.drasavik.main.model.Album;

import app.dialog.RenameDialog2;
import app.downloaded.list.DownloadedAlbumListFragment;
import app.downloaded.list.RenameFileCallback;
import app.tracking.EventTracker;

public final class RenameFilesClickListener implements View.OnClickListener{
    public final int action;
    public final Object target;
    public final Object argument;
    public RenameFilesClickListener(int action, Object target, Object argument) {
        super();
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
        @Override
        public void onClick(View v) {
        switch (action) {
            case 0: {
                CastHelpActivity owner = (CastHelpActivity)target;
                String url = (String)argument;
                owner.openUrl(url);
                return;
            }
            default: {
                DownloadedAlbumListFragment.AlbumMoreDialogFragment owner = (DownloadedAlbumListFragment.AlbumMoreDialogFragment) target;
                Album album = (Album) argument;
                EventTracker.getInstance().trackEvent("click_rename_downloaded_files", null);
                // The target dialog must be a child of a DownloadedAlbumListFragment. A null
                // parent here makes the getChildFragmentManager call below throw a
                // NullPointerException.
                DownloadedAlbumListFragment fragment = (DownloadedAlbumListFragment)owner.getParentFragment();
                // 显示 RenameFileDialogFragment
                long albumId = album.albumId;
                String albumName = album.name;
                RenameDialog2 dialogFragment = RenameDialog2.newInstance(albumName, new RenameFileCallback(fragment, albumId));
                dialogFragment.show(fragment.getChildFragmentManager(), "RenameFileDialogFragment");
                owner.dismiss();
                return;
            }
        }
    }
}
