package app.player;

/**
 * Click target of the cast file list (CastFileAdapter): the list fragment that is dismissed and
 * the host activity that plays the chosen file.
 */
public final class DeviceResultCallback {
    public final Object fragment;
    public final Object host;

    public DeviceResultCallback(Object fragment, Object host) {
        this.fragment = fragment;
        this.host = host;
    }
}
