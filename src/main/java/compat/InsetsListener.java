/*
 * Hands each window-insets pass for a view to the static TestSuiteActivity.j() and returns
 * whatever insets it produces.
 */
package compat;

import android.view.View;
import android.view.WindowInsets;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return TestSuiteActivity.j(v, insets);
    }
}
