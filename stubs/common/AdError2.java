// Stand-in for the BidMachine ad SDK's error type (not rebuilt): called members only; the SDK never starts here.
package common;

/** An ad SDK error: a kind, a code and a description. */
public class AdError2 {
    public static final AdError2 LOAD_FAILED = new AdError2(null, 100, "Load failed");
    public static final AdError2 LOAD_ERROR = new AdError2(null, 101, "Load error");
    public static final AdError2 SHOW_ERROR = new AdError2(null, 102, "Show error");
    public static final AdError2 SHOW_FAILED = new AdError2(null, 103, "Show failed");

    public final AdError2 base;
    public final int code;
    public final String description;

    public AdError2(AdError2 base, int code, String description) {
        this.base = base;
        this.code = code;
        this.description = description;
    }

    public static AdError2 create(String description) {
        return new AdError2(null, 0, description);
    }

    public static AdError2 ofMessage(String description) {
        return create(description);
    }

    public static AdError2 fromMessage(String description) {
        return create(description);
    }
}
