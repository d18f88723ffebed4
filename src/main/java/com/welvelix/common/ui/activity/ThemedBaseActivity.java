package com.welvelix.common.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import app.mvp.PresenterLifecycle;
import tabs.TabActivityDelegate;

/**
 * Presenter screen of the app's theme: its content takes the system bar insets on every side
 * unless the screen says otherwise.
 */
public class ThemedBaseActivity<P extends PresenterLifecycle> extends PresentableBaseActivity<P> {
    public TabActivityDelegate tabActivityDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tab screen gets its layout, pager and tabs from its config.
        TabActivityDelegate.TabConfig config = createTabActivityConfig();
        if (config != null) {
            tabActivityDelegate = new TabActivityDelegate(this, config);
            tabActivityDelegate.onCreate(savedInstanceState);
        }
    }

    /**
     * A tab screen returns its tabs here; others have none.
     */
    public TabActivityDelegate.TabConfig createTabActivityConfig() {
        return null;
    }

    public final TabActivityDelegate getTabActivityDelegate() {
        return tabActivityDelegate;
    }

    @Override
    public int getTitleBarMode() {
        return 15;
    }
}
