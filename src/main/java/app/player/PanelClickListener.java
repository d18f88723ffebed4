/*
 * Routes a click to one of four actions, chosen by the mode given at construction. The target is
 * cast to the type that mode expects. Mode 0 opens the equalizer sheet. Mode 2 tells the player
 * bar's listener to stop. Every other mode opens a downloading task's preview and closes its
 * actions dialog. Mode 1 forwards the view to PNAPIContentInfoView.a.
 */
package app.player;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.browser.DownloadingListFragment;
import app.player.ui2.EqualizerSheetView;
import com.ironsource.pi_2;
import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class PanelClickListener implements View.OnClickListener {
	public PanelClickListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	public final int mode;
	public final Object target;

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				BackgroundAudioWidgets backgroundAudioWidgets = (BackgroundAudioWidgets) this.target;
				Fragment fragment = backgroundAudioWidgets.controller;
				// The sheet needs an activity, so without a fragment or an attached activity the
				// click does nothing.
				if (fragment != null) {
					FragmentActivity activity = fragment.getActivity();
					if (activity != null) {
						// The new sheet replaces any sheet already stored on the widgets.
						backgroundAudioWidgets.equalizerSheet = new EqualizerSheetView(activity);
						// The dismiss callback gets the widgets and mode 2, so closing the sheet
						// reports back to them.
						backgroundAudioWidgets.equalizerSheet.setEqualizerDismissCallback(new pi_2(backgroundAudioWidgets, 2));
						backgroundAudioWidgets.equalizerSheet.show();
					}
				}
				break;
			case 1:
				PNAPIContentInfoView.a((PNAPIContentInfoView) this.target, view);
				break;
			case 2:
				VideoPlayerBarView videoPlayerBarView = (VideoPlayerBarView) this.target;
				VideoPlayerBarView.PlayerBarListener playerBarListener = videoPlayerBarView.actionListener;
				// A player bar with no listener ignores the stop click.
				if (playerBarListener != null) {
					playerBarListener.onStop();
				}
				break;
			default:
				DownloadingListFragment.MoreActionsDialogFragment moreActionsDialogFragment = (DownloadingListFragment.MoreActionsDialogFragment) this.target;
				DownloadingListFragment downloadingListFragment = (DownloadingListFragment) moreActionsDialogFragment.getParentFragment();
				// The preview opens only when the dialog's parent is a downloading list. The
				// dialog is dismissed in both cases.
				if (downloadingListFragment != null) {
					DownloadingListFragment.openPreview(downloadingListFragment, moreActionsDialogFragment.taskData);
				}
				moreActionsDialogFragment.dismiss();
				break;
		}
	}

}
