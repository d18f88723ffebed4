// Stand-in for the Firebase crash reports' event transport (Google datatransport, not rebuilt):
// called members only.
package transport;

/** Turns an event into the bytes that are sent. */
public interface PayloadTransformer {
    Object apply(Object event);
}
