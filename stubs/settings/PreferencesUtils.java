// Stand-in for the BidMachine MRAID SDK's orientation preferences of a creative (renamed into a
// plain package; not rebuilt).
package settings;

public class PreferencesUtils {
    public boolean allowOrientationChange = true;
    public int forceOrientation;
}
