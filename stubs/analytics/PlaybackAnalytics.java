// Stand-in for the analytics collector of a newer media3 than the 1.4.1 in this build (media3's own AnalyticsCollector has no renderer-ready event there): called members only.
package analytics;

public interface PlaybackAnalytics {
    void notifyRendererReadyChanged(int rendererIndex, int trackType, boolean isRendererReady);
}
