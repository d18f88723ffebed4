// Stand-in for Firebase Performance Monitoring's CPU gauge reading (R8-renamed; not rebuilt).
package perfdata;

public final class Measurement {
    public final long timestampUs;
    public final long cpuTimeMs;

    public Measurement(long timestampUs, long cpuTimeMs) {
        this.timestampUs = timestampUs;
        this.cpuTimeMs = cpuTimeMs;
    }
}
