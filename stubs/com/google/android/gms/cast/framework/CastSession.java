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

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }
}
