// Stand-in for the Facebook SDK's app events logger (R8-renamed; not rebuilt): called members only. It keeps what it is handed and sends nothing.
package com.facebook.appevents;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Logs app events; the logged ones are kept. */
public class n_2 {
    public final List<String> loggedEvents = new ArrayList<>();

    public void h(Bundle parameters, String eventName) {
        loggedEvents.add(eventName);
    }
}
