/*
 * Kind 0 restores an Activity's window after an MRAID view: requested orientation, fullscreen
 * flags, and the action bar or close button. The other kinds send code 6 to a listener, pass a
 * test-suite activity to a static method, or start an overlay helper.
 */
package app.mraid;

import android.app.ActionBar;
import android.app.Activity;
import android.view.WindowManager;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

import events.EventHub;
import overlay.OverlayController;

public final class OrientationRestoreTask implements Runnable {
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				MraidView mraidView = (MraidView) target;
				// If the view's context is not an Activity, nothing is restored.
				if (mraidView.context instanceof Activity) {
					Activity activity = (Activity) mraidView.context;
					// The orientation is reset only when it differs from originalOrientation,
					// which avoids a redundant request.
					if (activity.getRequestedOrientation() != mraidView.originalOrientation) {
						activity.setRequestedOrientation(mraidView.originalOrientation);
					}
				}
				if (mraidView.context instanceof Activity) {
					Activity activity = (Activity) mraidView.context;
					// FLAG_FULLSCREEN is cleared unless fullscreenEnabled is set.
					// FLAG_FORCE_NOT_FULLSCREEN is added only when forceNotFullscreen is set.
					if (!mraidView.fullscreenEnabled) {
						activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
					if (mraidView.forceNotFullscreen) {
						activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
					}
					// With useActionBar, the action bar is shown if present and the close button
					// is left alone. Otherwise the close button, if any, gets
					// closeButtonVisibility back.
					if (mraidView.useActionBar) {
						ActionBar actionBar = activity.getActionBar();
						if (actionBar != null) {
							actionBar.show();
						}
					} else {
						if (mraidView.closeButton != null) {
							mraidView.closeButton.setVisibility(mraidView.closeButtonVisibility);
						}
					}
				}
				break;
			}
			case 1: {
				EventHub.CodeListener target1 = (EventHub.CodeListener) target;
				target1.onCode(6);
				break;
			}
			case 2: {
				TestSuiteActivity.i((TestSuiteActivity) target);
				break;
			}
			default: {
				OverlayController.Callbacks target1 = (OverlayController.Callbacks) target;
				// This is the counterpart of PresenterCloseTask's default kind, which stops the
				// same helper.
				target1.outer.helper.start();
				break;
			}
		}
	}

	public final int kind;
	public final Object target;

	public OrientationRestoreTask(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
