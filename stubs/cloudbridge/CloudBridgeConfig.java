// Stand-in for the Facebook SDK's conversions-API (cloud bridge) settings (R8 named it into
// cloudbridge; not rebuilt): its log tag.
package cloudbridge;

public final class CloudBridgeConfig {
    public static final Object tag = "CloudBridgeConfig";
}
