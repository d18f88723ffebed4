// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package bm;

import app.mraid2.MraidCalendarEvent;

/** Launches the device features an MRAID ad asks for; reads their requests. */
public class FeatureBridge {
    public final MraidCalendarEvent.Parser eventParser = new MraidCalendarEvent.Parser();
}
