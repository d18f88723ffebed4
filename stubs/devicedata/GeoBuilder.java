// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package devicedata;

import android.content.Context;
import android.location.Location;

import com.ralrero.protobuf.adcom.Context.Geo;

/** The place of a request: the newer location given, else the older, else none. */
public final class GeoBuilder {
    public static Geo build(Context context, Location older, Location newer) {
        Location location = newer != null ? newer : older;
        if (location == null) {
            return null;
        }
        return Geo.newBuilder().setLat((float) location.getLatitude()).setLon((float) location.getLongitude()).build();
    }
}
