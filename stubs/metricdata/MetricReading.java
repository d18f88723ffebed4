// Stand-in for Firebase Performance Monitoring's memory gauge reading (R8-renamed; not rebuilt).
package metricdata;

public final class MetricReading {
    public final long timestampUs;
    public final long usedMemoryKb;

    public MetricReading(long timestampUs, long usedMemoryKb) {
        this.timestampUs = timestampUs;
        this.usedMemoryKb = usedMemoryKb;
    }
}
