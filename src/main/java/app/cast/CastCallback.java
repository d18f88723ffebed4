/*
 * Callbacks for when casting is ready and when a device connects.
 */
package app.cast;

import android.content.Context;

import zenvitia.controller.CastDeviceRegistry;

public interface CastCallback {

    void onReady();

    void onConnect(Context ctx, CastDeviceRegistry deviceInfo);
}
