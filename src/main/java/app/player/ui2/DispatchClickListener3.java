/*
 * Click handler with two behaviors chosen by kind: 0 dismisses a RepeatModeSheet, and any other
 * value opens a file details dialog for a downloaded item. The default branch is listed first, but
 * the order of switch labels does not change which case matches.
 */
package app.player.ui2;

import android.view.View;

import app.fragment.PresenterFragment;
import app.dialog.FileDetailsDialogFragment;
import app.downloaded.list.DownloadedListFragment;

public final class DispatchClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    
    public DispatchClickListener3(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final DownloadedListFragment.DownloadedMoreFragment downloadedMoreFragment = (DownloadedListFragment.DownloadedMoreFragment)this.target;
                // The parent fragment is cast to DownloadedListFragment, so the more sheet must be
                // its child. With no parent, the details dialog is skipped but the sheet still
                // closes.
                final PresenterFragment presenterFragment = (DownloadedListFragment) downloadedMoreFragment.getParentFragment();
                if (presenterFragment != null) {
                    final FileDetailsDialogFragment instance = FileDetailsDialogFragment.newInstance(downloadedMoreFragment.data);
                    presenterFragment.show2(instance, "FileDetailsDialogFragment");
                }
                downloadedMoreFragment.dismiss();
                break;
            }
            case 0: {
                ((RepeatModeSheet)this.target).dismiss();
                break;
            }
        }
    }
}
