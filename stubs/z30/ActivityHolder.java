// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package z30;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity the SDK last saw started or resumed. */
public final class ActivityHolder {
    public static WeakReference<Activity> activity;
}
