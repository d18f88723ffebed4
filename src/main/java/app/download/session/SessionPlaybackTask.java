/*
 * Applies a pause or resume to an MRAID adapter's ad view. It records the paused flag on the
 * session core. With a media session, it pauses or resumes that session's web view and, once the
 * session has started, also forwards the state to it. Without a media session, it asks the core to
 * refresh its state instead. Nothing happens when the adapter has no view.
 */
package app.download.session;

import app.mraid2.AdSessionCore;
import app.mraid2.AdSessionHolder;
import app.mraid2.MediaSessionState;
import app.mraid2.MraidWebView;
import adutil.AdLogger;

public final class SessionPlaybackTask implements Runnable {
    public final MraidAdapter owner;
    public final boolean paused;

    public SessionPlaybackTask(MraidAdapter owner, boolean paused) {
        this.owner = owner;
        this.paused = paused;
    }

    @Override
    public void run() {
        MraidAdapter adapter = owner;
        boolean paused = this.paused;
        try {
            AdSessionHolder mraidView = adapter.mraidView;
            if (mraidView != null) {
                AdSessionCore adSessionCore = mraidView.sessionCore;
                adSessionCore.paused = paused;
                MediaSessionState mediaSessionState = adSessionCore.mediaSessionState;
                if (mediaSessionState != null) {
                    MraidWebView webView = mediaSessionState.webView;
                    if (paused) {
                        webView.pause();
                    } else {
                        webView.resume();
                    }
                    // The web view is paused or resumed in every case, but applyPaused is called
                    // only after the media session has started.
                    if (mediaSessionState.started.get()) {
                        mediaSessionState.applyPaused(paused);
                    }
                } else {
                    adSessionCore.refreshState();
                }
            }
        } catch (Throwable t) {
            // Exceptions are logged rather than propagated, so a failed pause or resume leaves
            // whatever state was already applied.
            AdLogger.logError(t);
        }
    }
}
