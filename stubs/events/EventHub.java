// Stand-in for an internal of an ad SDK (R8-renamed into a plain package; not rebuilt): its event
// hub's listener types. Called members only.
package events;

public final class EventHub {
    private EventHub() {
    }

    public interface CodeListener {
        void onCode(int code);
    }
}
