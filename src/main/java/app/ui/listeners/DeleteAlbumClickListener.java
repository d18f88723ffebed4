/*
 * One click handler serves two actions chosen by the action code. Code 0 opens the string argument
 * as a URL in a CastHelpActivity. Any other code treats target as the album "more" dialog and
 * argument as an Album: it closes that dialog, logs an event and asks the parent album list
 * fragment to show a delete confirmation. The confirmation's result comes back under a request key
 * to a listener built from the dialog, the album and the fragment.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;
import com.drasavik.main.model.Album;

import app.dialog.BottomTipsDialog;
import app.dialog.DeleteAlbumDialog;
import app.downloaded.list.DownloadedAlbumListFragment;
import app.tracking.EventTracker;
import pdownloader.social.media.saver.video.downloader.R;

public final class DeleteAlbumClickListener implements View.OnClickListener{
    /**
     * Selects the branch in onClick. target and argument are cast to different types in each
     * branch, so all three values must be supplied as a matching set.
     */
    public final int action;
    public final Object target;
    public final Object argument;
    public DeleteAlbumClickListener(int action, Object target, Object argument) {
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
                owner.dismiss();
                EventTracker.getInstance().trackEvent("click_delete_downloaded_files", null);
                DownloadedAlbumListFragment fragment = (DownloadedAlbumListFragment)owner.getParentFragment();
                // requireContext throws if the dialog fragment has no context.
                Context context = owner.requireContext();
                DeleteAlbumDialog deleteDialogFragment = new DeleteAlbumDialog();
                Bundle args = BottomTipsDialog.newArguments(context.getString(R.string.delete_album), context.getString(R.string.delete_album_content), context.getString(R.string.cancel), context.getString(R.string.delete));
                deleteDialogFragment.setArguments(args);
                // With no parent fragment the prepared dialog is neither shown nor listened to.
                // The click then only closes the menu and logs the event.
                if (fragment != null) {
                    // 显示对话框
                    fragment.showDialogFragment(deleteDialogFragment, "DeleteAlbumDialogFragment");
                    // 设置结果监听
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    // The listener is registered on the child fragment manager with the list
                    // fragment as lifecycle owner, so it stops receiving results once that
                    // fragment is destroyed.
                    fragmentManager.setFragmentResultListener("request_key_delete_album", fragment, new io.bidmachine.b0_2(owner,  album, fragment));
                }
                return;
            }
        }
    }
}
