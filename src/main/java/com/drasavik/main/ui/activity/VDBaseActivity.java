/*
 * Common base for these screens, run from each subclass's super.onCreate: it applies FLAG_SECURE
 * when the screenshot preference disallows capture and picks light or dark navigation bar icons
 * from the dark-mode state. Every resume clears the app's notifications.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.notification.NotificationHelper;

import com.ironsource.adqualitysdk.sdk.R;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.mvp.PresenterLifecycle;
import app.settings2.AppPrefs;
import app.util.AndroidUtil;

public abstract class VDBaseActivity<P extends PresenterLifecycle> extends ThemedBaseActivity<P> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference is read only here at creation.
        boolean isScreenshotAllowed = AppPrefs.isScreenshotAllowed(this);
        if (!isScreenshotAllowed) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        Window window = getWindow();
        boolean isDarkMode = AndroidUtil.isDarkMode(window.getContext());
        // Light navigation bar styling is requested only when not in dark mode.
        AndroidUtil.applyNavigationBarLight(window, !isDarkMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationHelper.clearNotifications(this);
    }

    @Override
    public View getContentView() {
        // Returns the first child of the content frame, the frame itself when it has no children,
        // or null when it is absent.
        ViewGroup contentView = findViewById(android.R.id.content);
        if (contentView == null) {
            return null;
        } else {
            return contentView.getChildCount() == 0 ? contentView : contentView.getChildAt(0);
        }
    }

    @Override
    public int getTitleBarMode() {
        return findViewById(R.id.title_bar) == null ? 15 : 13;
    }
}
