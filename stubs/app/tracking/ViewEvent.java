// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): a
// viewability event.
package app.tracking;

public final class ViewEvent {
    public enum Kind {
        ViewabilityShow
    }

    private ViewEvent() {
    }
}
