/*
 * Holds a kind chosen at construction and uses it to check that a dispatched value is a
 * PlayerListener (kind 0) or a DownloadCallback (any other kind).
 */
package analytics;

import callbacks.DownloadCallback;

import events.EventDispatch;

import v4.ConsumerRegistry;

public final class SwitchAction2 implements ConsumerRegistry.Consumer2, EventDispatch.EventListener
{
    public final int kind;

    /**
     * The first and third arguments are not stored; only the second one sets kind.
     */
    public SwitchAction2(int ignored, int kind, Object var)
    {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object value)
    {
        switch (this.kind) {
            case 0:
                PlayerListener listener = (PlayerListener) value;
                listener.getClass();
                break;
            default:
                DownloadCallback callback = (DownloadCallback) value;
                callback.getClass();
                break;
        }
    }
}
