/*
 * Forwards every back invocation from the platform dispatcher to the static TestSuiteActivity.h()
 * and does nothing else.
 */
package compat;

import android.window.OnBackInvokedCallback;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class BackCallback implements OnBackInvokedCallback {
    @Override
    public final void onBackInvoked() {
        TestSuiteActivity.h();
    }
}
