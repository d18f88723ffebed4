// Stand-in for the ironSource SDK's integration test-suite screen (not rebuilt; the ad SDK never starts it here): called members only.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

public class TestSuiteActivity extends Activity {
    /** The suite's back step: nothing is open here, so nothing is closed. */
    public static void h() {
    }

    /** Ends the suite screen. */
    public static void i(TestSuiteActivity activity) {
        activity.finish();
    }

    /** The suite's insets handling: the view applies the insets itself. */
    public static WindowInsets j(View v, WindowInsets insets) {
        return v.onApplyWindowInsets(insets);
    }
}
