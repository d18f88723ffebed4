/*
 * Click handler with two actions. Code 0 opens the string argument as a URL in a CastHelpActivity.
 * Any other code logs an event, adds a sync-to-system-album confirmation dialog for the Album
 * argument to the parent album list fragment, and then dismisses the "more" dialog target. The
 * album id is carried in the new dialog's arguments bundle under "album_id".
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.BottomTipsDialog;
import app.downloaded.list.DownloadedAlbumListFragment;
import app.tracking.EventTracker;
import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.drasavik.main.model.Album;
import pdownloader.social.media.saver.video.downloader.R;

public final class SyncAlbumClickListener implements View.OnClickListener{
    public final int action;
    public final Object target;
    public final Object argument;
    public SyncAlbumClickListener(int action, Object target, Object argument) {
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
                EventTracker.getInstance().trackEvent("click_sync_to_system_album", null);
                DownloadedAlbumListFragment fragment = (DownloadedAlbumListFragment)owner.getParentFragment();
                // With no parent fragment nothing is shown, but the "more" dialog is still
                // dismissed below.
                if (fragment != null) {
                    // 显示 SyncToSystemAlbumTipDialogFragment
                    long albumId = album.albumId;
                    Context context = fragment.requireContext();
                    DownloadedAlbumListFragment.SyncToSystemAlbumTipDialogFragment fragment_new = new DownloadedAlbumListFragment.SyncToSystemAlbumTipDialogFragment();
                    // The four strings fill the bundle returned by BottomTipsDialog.newArguments.
                    // album_id is added to that same bundle before it is set on the dialog.
                    Bundle args = BottomTipsDialog.newArguments(context.getString(R.string.sync_to_system_album_confirm), context.getString(R.string.sync_to_album_content), context.getString(R.string.cancel), context.getString(R.string.export));
                    args.putLong("album_id", albumId);
                     fragment_new.setArguments(args);
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    String tag = "SyncToSystemAlbumTipDialogFragment";
                    // The dialog is added through a plain add-and-commit transaction under the
                    // tag. commit runs later, not at once, and throws if the fragment manager's
                    // state is already saved.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(fragment_new, tag);
                    transaction.commit();
                }
                owner.dismiss();
                return;
            }
        }
    }
}
