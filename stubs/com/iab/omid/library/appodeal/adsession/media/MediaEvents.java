// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal.adsession.media;

import com.iab.omid.library.appodeal.adsession.AdSession;

public final class MediaEvents {
    private final AdSession session;

    private MediaEvents(AdSession session) { this.session = session; }

    public static MediaEvents createMediaEvents(AdSession session) { return new MediaEvents(session); }

    public void start(float duration, float volume) {}

    public void firstQuartile() {}

    public void midpoint() {}

    public void thirdQuartile() {}

    public void complete() {}

    public void pause() {}

    public void resume() {}

    public void skipped() {}

    public void volumeChange(float volume) {}

    public void adUserInteraction(InteractionType type) {}
}
