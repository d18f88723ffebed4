// Stand-in for a playlist controller of an ad SDK's media3 fork (R8 name; the app plays through media3 itself): called members only.
package i5;

import b5.q1_2;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the item that plays next. */
public class z_2 {
    /** The item that plays next. */
    public final AtomicReference<Object> F = new AtomicReference<>();
    /** The item that plays now. */
    public Object z;

    /** The next item after current, given the holder that was queued: the holder itself. */
    public Object z(q1_2 holder, Object current, int offset) {
        return holder;
    }
}
