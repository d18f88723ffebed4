/*
 * Reacts to one title bar button per instance, chosen by kind when the listener is built. Each
 * click first requires the page to still have its activity. Folder actions go through the album
 * list child fragment and do nothing when it is absent. Any kind other than 0 and 1 opens the
 * vault.
 */
package app.downloaded.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.dialog.CreateAlbumDialog;
import app.dialog.DisplayModeDialog;
import app.settings2.AppPrefs;

/**
 * Title bar entries of the downloaded page (DownloadedParentListFragment): kind 0 creates a folder,
 * 1 picks the folder list's display mode, 2 opens the vault (behind the passcode when one is set).
 */
public final class AlbumMenuClickListener implements TitleBar.ButtonClickListener {
    public final DownloadedParentListFragment fragment;
    public final int kind;

    public AlbumMenuClickListener(DownloadedParentListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DownloadedParentListFragment fragment = this.fragment;
        // Without an activity the dialogs and launches below cannot be shown, so the click is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        switch (kind) {
            case 0: {
                DownloadedAlbumListFragment albums = fragment.findAlbumListFragment();
                if (albums != null) {
                    CreateAlbumDialog dialog = new CreateAlbumDialog();
                    Bundle bundle = new Bundle();
                    // The dialog is told whether this page is the locked one.
                    bundle.putBoolean("args_is_locked", fragment.isLocked);
                    dialog.setArguments(bundle);
                    dialog.showSafely(albums, "CreateAlbumDialogFragment");
                }
                return;
            }
            case 1: {
                DownloadedAlbumListFragment albums = fragment.findAlbumListFragment();
                // The tag check keeps repeated taps from stacking a second display mode dialog.
                if (albums != null && fragment.getChildFragmentManager().findFragmentByTag("DisplayModeDialogFragment") == null) {
                    DisplayModeDialog.newInstance(androidx.datastore.preferences.protobuf.w_2.a(albums.displayMode))
                            .show(fragment.getChildFragmentManager(), "DisplayModeDialogFragment");
                }
                return;
            }
            default: {
                if (AppPrefs.isPasscodeLockEnabled(fragment.getContext())) {
                    Intent intent = new Intent(fragment.getContext(), PasscodeLockActivity.class);
                    intent.putExtra("type", 1);
                    // The passcode screen runs as type 1 through the page's launcher, so its
                    // result returns to the page.
                    fragment.pickLauncher.launch(intent, null);
                } else {
                    // This launch goes through the activity with request code 1, so the activity,
                    // not the page, receives the result.
                    fragment.requireActivity().startActivityForResult(new Intent(fragment.getActivity(), VaultActivity.class), 1);
                }
            }
        }
    }
}
