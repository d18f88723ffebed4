// Stand-in for an internal class of the Mintegral ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.mbridge.msdk.config.component.common.metrics;

import android.app.Activity;

/** Told of each return to the foreground that shows no back-to-front ad (BackToFrontAppOpenAdController). */
public interface c_2 {
    void b(Activity activity);
}
