// Stand-in for the HyBid (PubNative) ad SDK's reporting event (not rebuilt): called members only.
package net.pubnative.lite.sdk.analytics;

/** One reported ad event: when it happened, the ad format and the platform. */
public class ReportingEvent {
    private long timestamp;
    private String adFormat;
    private String platform;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
