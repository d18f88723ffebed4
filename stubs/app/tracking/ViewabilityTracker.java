// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): keeps
// whether the ad was seen and the viewability events recorded.
package app.tracking;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewabilityTracker {
    public final AtomicBoolean shown = new AtomicBoolean(false);
    public final List<ViewEvent.Kind> events = new ArrayList<>();

    public synchronized void record(ViewEvent.Kind kind) {
        events.add(kind);
    }

    public void reset() {
        shown.set(false);
    }
}
