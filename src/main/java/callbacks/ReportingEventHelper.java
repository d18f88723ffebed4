/*
 * Provides a static helper that stamps a reporting event with the current wall-clock milliseconds,
 * the ad format and the platform. Its listener event only dereferences the playback listener.
 */
package callbacks;

import util.ListenerList;

import net.pubnative.lite.sdk.analytics.ReportingEvent;

public final class ReportingEventHelper implements ListenerList.Event {
    public static void fillEvent(ReportingEvent reportingEvent, String adFormat, String platform) {
        reportingEvent.setTimestamp(System.currentTimeMillis());
        reportingEvent.setAdFormat(adFormat);
        reportingEvent.setPlatform(platform);
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }
}
