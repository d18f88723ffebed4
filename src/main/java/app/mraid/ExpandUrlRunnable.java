/*
 * Moves a URL load onto the UI thread of the view's Activity. The expandFirst flag chooses between
 * an expanded-content task and an expanded-URL task. Without an Activity context the load is
 * dropped and only an error is logged.
 */
package app.mraid;

import android.app.Activity;
import android.util.Log;

public final class ExpandUrlRunnable implements Runnable {
	@Override
	public final void run() {
		// Both branches need an Activity because runOnUiThread is an Activity method. Any other
		// context, such as an application context, falls through to the error log.
		if (expandFirst) {
			if (view.context instanceof Activity) {
				((Activity) view.context).runOnUiThread(new ExpandedContentTask(0, view, url));
				return;
			} else {
				Log.e("NextGen-MRAID", "Could not load part 2 expanded content for URL: " + url);
				return;
			}
		} else {
			if (view.context instanceof Activity) {
				((Activity) view.context).runOnUiThread(new ExpandedUrlTask(0, view, url));
				return;
			} else {
				Log.e("NextGen-MRAID", "Could not load part 2 expanded content for URL: " + url);
				return;
			}
		}
	}

	public final MraidView view;
	public final boolean expandFirst;
	public final String url;

	public ExpandUrlRunnable(MraidView view, boolean expandFirst, String url) {
		this.view = view;
		this.expandFirst = expandFirst;
		this.url = url;
	}
}
