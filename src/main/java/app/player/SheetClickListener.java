/*
 * Routes a click to one of five actions, chosen by the mode given at construction. The target is
 * cast to the type that mode expects. Mode 0 opens the sleep timer sheet. Mode 1 animates the
 * overflow controls. Mode 3 moves the player bar to the previous item. Every other mode opens a
 * download's web page in the browser. Mode 2 forwards the view to PNAPIContentInfoView.b.
 */
package app.player;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.browser.DownloadingListFragment;
import app.pager.VideoPlayerController;
import app.player.ui2.SleepTimerSheet;
import app.tracking.EventTracker;
import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;
import com.drasavik.main.ui.activity.MainActivity;
import listeners.OverflowLayoutManager;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class SheetClickListener implements View.OnClickListener {
	public SheetClickListener(Object target, int mode) {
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
				// The sheet is shown only when a fragment, its activity and a player all exist. If
				// any is missing the click is ignored.
				if (fragment != null) {
					FragmentActivity activity = fragment.getActivity();
					if (activity != null) {
						VideoPlayerController controller = backgroundAudioWidgets.getPlayer();
						if (controller != null) {
							SleepTimerSheet sheet = new SleepTimerSheet(activity);
							sheet.setSleepTimerController(controller);
							// The sheet reads timeline data through the widgets.
							sheet.setVideoPlayerInfoProvider(new PlayerTimelineProvider(backgroundAudioWidgets));
							// When the sheet is dismissed, this adapter refreshes the widgets'
							// timer button.
							sheet.setTimerSheetCallback(new MultiCallbackAdapter(backgroundAudioWidgets));
							sheet.show();
						}
					}
				}
				break;
			case 1:
				OverflowLayoutManager controllerPlayerListener = (OverflowLayoutManager) this.target;
				// Any running animation is cancelled first, so that show and hide never run at the
				// same time.
				controllerPlayerListener.cancelAnimation();
				if (view.getId() == R.id.exo_overflow_show) {
					controllerPlayerListener.showAnimation.start();
				} else if (view.getId() == R.id.exo_overflow_hide) {
					controllerPlayerListener.hideAnimation.start();
				}
				break;
			case 2:
				PNAPIContentInfoView.b((PNAPIContentInfoView) this.target, view);
				break;
			case 3:
				VideoPlayerBarView videoPlayerBarView = (VideoPlayerBarView) this.target;
				// A disabled previous button ignores the click even when a listener exists.
				if (videoPlayerBarView.previousButton.isEnabled()) {
					VideoPlayerBarView.PlayerBarListener playerBarListener = videoPlayerBarView.actionListener;
					if (playerBarListener != null) {
						playerBarListener.onPrevious();
					}
				}
				break;
			default:
				DownloadingListFragment.MoreActionsDialogFragment moreActionsDialogFragment = (DownloadingListFragment.MoreActionsDialogFragment) this.target;
				FragmentActivity activity1 = moreActionsDialogFragment.getActivity();
				// Outside MainActivity nothing happens, and the dialog stays open.
				if (activity1 instanceof MainActivity) {
					EventTracker.getInstance().trackEvent("click_downloading_to_go_browser", null);
					((MainActivity) activity1).openBrowserWithUrl(moreActionsDialogFragment.taskData.webUrl);
					moreActionsDialogFragment.dismiss();
				}
				break;
		}
	}

}
