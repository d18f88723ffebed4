/*
 * Holds the MRAID orientation settings and renders them as a string for logging.
 */
package app.mraid2;

import com.applovin.impl.z8_2;

public final class MraidOrientationProperties {
    public boolean allowOrientationChange;
    public int forceOrientation;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MRAIDOrientationProperties{allowOrientationChange=");
        builder.append(this.allowOrientationChange);
        builder.append(", forceOrientation=");
        int orientation = this.forceOrientation;
        // Codes 0, 1 and 2 print as portrait, landscape and none, and any other code prints as
        // error; a fresh instance has code 0, so it prints portrait.
        return z8_2.b(builder, orientation != 0 ? orientation != 1 ? orientation != 2 ? "error" : "none" : "landscape" : "portrait", '}');
    }
}
