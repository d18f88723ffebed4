// Stand-in for Firebase's datatransport component registrar (Google datatransport is not rebuilt):
// called members only. No transport is sent from here, so there is no transport factory to give.
package com.google.firebase.datatransport;

import pk.ComponentLookup;

public class TransportRegistrar {
    public static Object a(ComponentLookup lookup) {
        return null;
    }
}
