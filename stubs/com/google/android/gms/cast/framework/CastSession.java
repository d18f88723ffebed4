// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Stand-in for the Cast framework's CastSession: a connection to one cast device (a stand-in
 * receiver that keeps the media it was asked to play).
 */
public class CastSession extends Session {
    public final String deviceName;
    boolean connected = true;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    public CastSession(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    private double volume = 1.0;
    private boolean mute;

    /** The receiver's volume, 0 to 1. */
    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = Math.max(0, Math.min(1, volume));
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }
}
