// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal.adsession.media;

import com.iab.omid.library.appodeal.adsession.AdSession;

public final class MediaEvents {
    private final AdSession session;
    private String lastEvent;

    private MediaEvents(AdSession session) { this.session = session; }

    public static MediaEvents createMediaEvents(AdSession session) { return new MediaEvents(session); }

    public void start(float duration, float volume) { lastEvent = "start"; }

    public void firstQuartile() { lastEvent = "firstQuartile"; }

    public void midpoint() { lastEvent = "midpoint"; }

    public void thirdQuartile() { lastEvent = "thirdQuartile"; }

    public void complete() { lastEvent = "complete"; }

    public void pause() { lastEvent = "pause"; }

    public void resume() { lastEvent = "resume"; }

    public void skipped() { lastEvent = "skipped"; }

    public void volumeChange(float volume) { lastEvent = "volumeChange"; }

    public void adUserInteraction(InteractionType type) { lastEvent = "adUserInteraction"; }

    public String getLastEvent() { return lastEvent; }
}
