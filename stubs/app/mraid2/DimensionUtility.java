// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.mraid2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class DimensionUtility {
    private DimensionUtility() {
    }

    /** The app's content view: the activity's, else the one above the given view, else its root. */
    public static View getApplicationView(Context context, View view) {
        View content = context instanceof Activity
                ? ((Activity) context).findViewById(android.R.id.content)
                : view.getRootView().findViewById(android.R.id.content);
        return content != null ? content : view.getRootView();
    }
}
