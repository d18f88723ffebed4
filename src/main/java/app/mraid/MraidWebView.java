/*
 * Web view owned by an MRAID view. Construction turns off file and content access and enables
 * remote debugging for debuggable apps. Configuration changes refresh the owner's screen metrics
 * for interstitials. Layout of the owner's active web view drives state setup, positioning and a
 * deferred expand event. Visibility changes are forwarded as viewability for interstitials.
 */
package app.mraid;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;

import com.belrivia.ng.sdk.views.i_2;
import com.belrivia.ng.sdk.views.j_2;

import text.BuilderUtils;

public final class MraidWebView extends j_2 {
	public final MraidView view;

	public MraidWebView(MraidView view, Context context) {
		// The base view is built on the application context, so this web view does not hold the
		// passed context, which may be an Activity.
		super(context.getApplicationContext(), null);
		this.view = view;
		getSettings().setAllowFileAccess(false);
		getSettings().setAllowContentAccess(false);
		getSettings().setAllowFileAccessFromFileURLs(false);
		getSettings().setAllowUniversalAccessFromFileURLs(false);
		// Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE, so debugging turns on only in debuggable
		// builds. The setting is static and applies to every WebView in the process.
		if ((getContext().getApplicationInfo().flags & 2) != 0) {
			setWebContentsDebuggingEnabled(true);
		}
		setWebChromeClient(new i_2());

		// Shared one-time setup flag of the base view.
		if (!j_2.b) {
			getContext();
			j_2.b = true;
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int newOrientation = newConfig.orientation;
		DisplayMetrics metrics = view.screenMetrics;
		if (view.isInterstitial) {
			// On API 30 and above, metrics come from the context's display when it is non-null.
			// Older versions use the WindowManager's default display. getMetrics fills the owner's
			// screenMetrics object in place.
			if (Build.VERSION.SDK_INT >= 30) {
				if (view.context.getDisplay() != null) {
					view.context.getDisplay().getMetrics(metrics);
				}
			} else {
				WindowManager wm = (WindowManager) view.context.getSystemService(Context.WINDOW_SERVICE);
				if (wm != null) {
					wm.getDefaultDisplay().getMetrics(metrics);
				}
			}
		}
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		boolean expanded = view.isInterstitial;
		// Only the web view the owner currently treats as active acts on layout; the other one
		// only logs.
		boolean isActive = (this == view.activeWebView);
		// The log line names the web view (1 for the default, 2 otherwise), whether it is active,
		// the owner's state, the changed flag and the new bounds.
		StringBuilder builder = new StringBuilder("onLayoutWebView ");
		builder.append(this == view.defaultWebView ? "1 " : "2 ");
		builder.append(isActive);
		builder.append(" (");
		builder.append(view.state);
		builder.append(") ");
		builder.append(changed);
		builder.append(" ");
		BuilderUtils.appendPair(l, t, " ", " ", builder);
		k0_2.a("[MRAIDView] ", a_2.d(r, b, " ", builder), "NextGen-MRAID");

		if (isActive) {
			// prepareLayout and refreshState run only while the owner is in state 0 or 1.
			if (view.state == 0 || view.state == 1) {
				view.prepareLayout();
				view.refreshState();
			}

			// Adjust WebView positions.
			if (!view.pendingShow) {
				view.applyPosition(true);
				// For interstitials, currentRect is reset to a copy of defaultRect whenever they
				// differ. The copy keeps later edits to currentRect from changing defaultRect.
				if (expanded && !view.currentRect.equals(view.defaultRect)) {
					view.currentRect = new Rect(view.defaultRect);
					view.updateLayoutRect();
				}
			}

			// Fire pending expand event after layout.
			if (view.pendingExpand) {
				// The flag is cleared before the expand sequence, so a layout pass during the
				// sequence cannot start it again.
				view.pendingExpand = false;

				// Interstitials move to state 1 and mark their content ready, which
				// ViewableSubtitleTask requires before it fires viewability events.
				if (expanded) {
					view.state = 1;
					view.contentReady = true;
				}

				// release is skipped while closeDisabled is set.
				if (!view.closeDisabled) {
					view.release();
				}

				if (expanded) {
					// Fire mraid ready event for interstitial.
					view.executeJs("mraid.fireReadyEvent();");
					view.setViewable(view.viewable ? VISIBLE : GONE);
				}

				if (view.listener != null) {
					view.listener.mraidViewExpand(view);
				}
			}
		}
	}

	@Override
	public final void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (view.isInterstitial) {
			view.setViewable(visibility);
		}
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);

		// The web view's own visibility is forwarded, not the window visibility argument.
		int viewState = getVisibility();
		if (view.isInterstitial) {
			view.setViewable(viewState);
		}
	}
}
