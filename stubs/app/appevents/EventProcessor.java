// Stand-in for the Facebook SDK's app events queue (renamed; not rebuilt): called members only. It keeps what it is handed and sends nothing.
package app.appevents;

import com.facebook.appevents.d_2;

import java.util.ArrayList;
import java.util.List;

public final class EventProcessor {
    public static final EventProcessor instance = new EventProcessor();

    public final List<d_2> events = new ArrayList<>();

    public void process(String accessTokenApp, d_2 event) {
        events.add(event);
    }
}
