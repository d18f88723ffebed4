/*
 * Checks a listener's type according to a kind chosen at construction, and also offers an offset
 * formula and an ad-timeout hook. The no-argument constructor sets kind 2, so its invoke treats
 * values as DownloadCallback.
 */
package analytics;

import interstitial.InterstitialAdHolder;

import com.drasavik.main.ui.activity.DownloadFromAppActivity;

import callbacks.DownloadCallback;

import events.EventDispatch;

import v4.ConsumerRegistry;

public final class SwitchAction implements ConsumerRegistry.Consumer2, EventDispatch.EventListener, InterstitialAdHolder.TimeoutListener
{
    public final int kind;

    public SwitchAction() {
        this.kind = 2;
    }

    /**
     * Only kind is kept; source and payload are not stored.
     */
    public SwitchAction(int kind, Object source, Object payload) {
        this.kind = kind;
    }

    /**
     * Subtracts the scaled sum from base, e.g. computeOffset(1, 2, 3, 10) gives 10 - (2 + 1) * 3 =
     * 1.
     */
    public static int computeOffset(int syncState, int playerState, int scale, int base) {
        return base - ((playerState + syncState) * scale);
    }

    @Override
    public void invoke(Object value)
    {
        // Kind 0 expects a PlayerListener and any other kind a DownloadCallback; only the cast and
        // the null check run.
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

    @Override
    public void onTimeout()
    {
        int defaultTime = DownloadFromAppActivity.defaultAppType;
    }
}
