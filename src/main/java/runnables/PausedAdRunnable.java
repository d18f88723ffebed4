/*
 * Shows the paused-video ad over the full-screen player, but only while playback is still paused
 * and the fragment still has a context.
 */
package runnables;

import android.view.View;

import app.player.FullScreenVideoController;
import callbacks.HostCallbacks;
import model.PlayState;

/** Shows the paused-video ad (kind 3) if the video is still paused. */
public final class PausedAdRunnable implements Runnable {
    public final int kind;
    public final FullScreenVideoController host;
    public final HostCallbacks.PausedAdProvider provider;

    public PausedAdRunnable(int kind, FullScreenVideoController host, HostCallbacks.PausedAdProvider provider) {
        this.kind = kind;
        this.host = host;
        this.provider = provider;
    }

    @Override
    public void run() {
        // The video may have resumed, or the fragment lost its context, since this runnable was
        // created; either case returns with nothing shown.
        if (host.playState != PlayState.Pause || host.fragment.getContext() == null) {
            return;
        }
        host.adMask.setVisibility(View.VISIBLE);
        host.adContainer.setVisibility(View.VISIBLE);
        host.adCloseButton.setVisibility(View.VISIBLE);
        // The close button hides the ad through host.hideAd, and the provider then fills
        // adContainer with the ad.
        host.adCloseButton.setOnClickListener(v -> host.hideAd());
        provider.showAd(host.context, host.adContainer);
    }
}
