package app.mraid;

import playback.CastDeviceListener;

/**
 * R8 merged runnable (target, kind). Kind 4: a cast device search's device list changed
 * (CastDeviceRegistry posts it), so its picker shows the devices.
 */
public final class WebViewContainerKt implements Runnable {
    public final Object target;
    public final int kind;

    public WebViewContainerKt(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((CastDeviceListener) target).onDevicesChanged();
                break;
        }
    }
}
