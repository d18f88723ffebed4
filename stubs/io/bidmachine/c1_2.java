// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;

import com.ralrero.protobuf.adcom.ConnectionType;

/** The connection value of a device: its type's name. */
public final class c1_2 {
    public static String a(Context context, ConnectionType type) {
        return type == null ? null : type.name();
    }
}
