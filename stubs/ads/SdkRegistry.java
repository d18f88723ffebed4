// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package ads;

public class SdkRegistry {
    private static final SdkRegistry INSTANCE = new SdkRegistry();

    public static SdkRegistry getInstance() {
        return INSTANCE;
    }
}
