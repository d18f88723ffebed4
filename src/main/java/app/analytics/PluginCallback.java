/*
 * Declares what a plugin implementation must provide: startup with the application, permissions,
 * messages, URLs, event tracking, an ad request listener, bridge results and release.
 */
package app.analytics;

import android.app.Application;

import revenue.AdRequestListener;

import java.util.ArrayList;
import java.util.Map;

public interface PluginCallback {
    void initialize(Application application);
    void setPermissions(ArrayList permissions);
    void showMessage(String message);
    void openUrl(String url);
    void trackEvent(String eventName, Map<String, Object> params);
    void setAdRequestListener(AdRequestListener listener);
    void handleResult(BridgeResult result);
    void release();
}
