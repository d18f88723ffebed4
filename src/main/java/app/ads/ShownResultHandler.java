/*
 * Receives a Boolean "shown" result for a key. When the result is true, it starts
 * OnClickResolvedCoroutine; in either case it tells the controller's listener that the ad is
 * ready.
 */
package app.ads;

import app.icons.ValueCallback;

import app.tracking.AdScope;

public final class ShownResultHandler implements ValueCallback {

    public final AdCommands controller;
    public final String key;

    public ShownResultHandler(AdCommands controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public void accept(Object value) {
        // Unboxing throws NullPointerException if value is null.
        boolean shown = (Boolean) value;
        AdScope adScope = controller.scope;
        if (shown) {
            b70.g_2.c(adScope.getScope(),
                    adScope.dispatchers.getDispatcher(),
                    null,
                    new OnClickResolvedCoroutine(controller, key, null),
                    2);
        }
        AdEventListener listener = controller.listener;
        // onAdReady fires for both true and false results, as long as a listener is set.
        if (listener != null) {
            listener.onAdReady();
        }
    }
}
