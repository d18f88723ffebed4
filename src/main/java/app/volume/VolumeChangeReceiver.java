/*
 * Broadcast receiver that passes system volume changes to the listener that VolumeManager holds.
 * One shared instance is created lazily. On each matching broadcast it locks the VolumeManager
 * singleton and calls the stored creator's onVolumeChanged.
 */
package app.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.main.SdkBootstrap;

import volume.VolumeManager;

public final class VolumeChangeReceiver extends BroadcastReceiver {
    public static VolumeChangeReceiver instance = null;
    public boolean registered = false;

    public static VolumeChangeReceiver getInstance() {
        if (instance == null) {
            VolumeChangeReceiver receiver = new VolumeChangeReceiver();
            receiver.registered = false;
            instance = receiver;
        }
        return instance;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored. The creator must implement VolumeManager.VolumeListener or
        // the cast throws, and a null creator means no callback is made.
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            VolumeManager volumeManager = VolumeManager.getInstance();
            synchronized (volumeManager) {
                SdkBootstrap bootstrap = volumeManager.creator;
                if (bootstrap == null) {
                    return;
                }
                ((VolumeManager.VolumeListener) bootstrap).onVolumeChanged();
            }
        }
    }
}
