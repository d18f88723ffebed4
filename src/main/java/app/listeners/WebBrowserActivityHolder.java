/*
 * Holds one final WebBrowserManageTabActivity reference, assigned in the constructor and never
 * reassigned afterwards.
 */
package app.listeners;

import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

public final class WebBrowserActivityHolder {
    public final WebBrowserManageTabActivity activity;

    public WebBrowserActivityHolder(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }
}
