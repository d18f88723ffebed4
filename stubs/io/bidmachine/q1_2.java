// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** An ad network's config read from the SDK's assets: name, version, class path and SDK version. */
public class q1_2 {
    public final String a;
    public final String version;
    public final String classpath;
    public final String sdkVersion;

    public q1_2(String name, String version, String classpath, String sdkVersion) {
        this.a = name;
        this.version = version;
        this.classpath = classpath;
        this.sdkVersion = sdkVersion;
    }
}
