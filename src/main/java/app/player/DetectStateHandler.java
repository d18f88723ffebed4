/*
 * Finishes cast-device detection with an error code. The controller's cast state is set to
 * DetectDone first. Then, only while the controller's fragment is attached and has a context, the
 * detection dialog is looked up by tag and switched from its loading view to its error view, with
 * the same state and code.
 */
package app.player;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui2.DetectCastDialogFragment;
import playback.CastState;

public final class DetectStateHandler {

	public DetectStateHandler(ActivityVideoPlayManager activityVideoPlayManager) {
		this.activityVideoPlayManager = activityVideoPlayManager;
	}

	public final ActivityVideoPlayManager activityVideoPlayManager;

	public final void updateDetectState(int error) {
		ActivityVideoPlayManager activityVideoPlayManager = this.activityVideoPlayManager;
		FullScreenVideoController widgetController = (FullScreenVideoController) activityVideoPlayManager.widgetController;
		CastState state = CastState.DetectDone;
		// The controller gets DetectDone even when no dialog is found later, so the controller and
		// the dialog can never hold different detection states.
		widgetController.updateCastState(state);
		Fragment fragment = ((FullScreenVideoController) activityVideoPlayManager.widgetController).fragment;
		// getChildFragmentManager throws when the fragment is not attached, so both checks must
		// come before it.
		if (fragment.isAdded()) {
			if (fragment.getContext() != null) {
				FragmentManager manager = fragment.getChildFragmentManager();
				// The picker's show transaction, committed just before, runs first so the lookup finds it.
				manager.executePendingTransactions();
				DetectCastDialogFragment castFragment = (DetectCastDialogFragment) manager.findFragmentByTag("DetectCastDevicesFragment");
				// The dialog is updated only once both its views exist. A dialog whose view is not
				// yet created is left as it is.
				if (castFragment != null)
					if (castFragment.errorView != null)
						if (castFragment.loadingView != null) {
							// The code is stored on the dialog as well as shown in the error view.
							castFragment.errorCode = error;
							castFragment.loadingView.setVisibility(View.GONE);
							castFragment.errorView.setVisibility(View.VISIBLE);
							castFragment.errorView.setErrorState(error);
							castFragment.updateCastState(state);
						}
			}
		}
	}

}
