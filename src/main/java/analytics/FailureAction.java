/*
 * Checks that a dispatched value has the right listener type, and the constructor that was used
 * picks which type. The player-event constructor sets kind 0 and the download constructor sets
 * kind 1.
 */
package analytics;

import callbacks.DownloadCallback;

import events.EventDispatch;

import androidx.media3.common.MediaItem;

import v4.ConsumerRegistry;

public final class FailureAction implements ConsumerRegistry.Consumer2, EventDispatch.EventListener
{
    public final int kind;

    public FailureAction(PlayerListener.EventTime eventtime, MediaItem mediaDescriptor, int ignored)
    {
        this.kind = 0;
    }

    public FailureAction(rg.DownloadCallback.DownloadCallbackBinding downloadCallbackBinding, Exception ex)
    {
        this.kind = 1;
    }

    @Override
    public final void invoke(Object value)
    {
        // Kind 0 treats the value as a PlayerListener and every other kind as a DownloadCallback.
        // The cast and getClass fail only on a wrong type or null, and no callback method is
        // called.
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
