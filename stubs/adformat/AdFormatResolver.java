// Stand-in for AppLovin MAX's ad format of a cache entry (the SDK is not rebuilt); its text names the
// format in the SDK's log lines. Called members only.
package adformat;

public class AdFormatResolver {
    public final String label;

    public AdFormatResolver(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
