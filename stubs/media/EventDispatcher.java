// Stand-in for a player internal of the BidMachine ad SDK's media3 fork (renamed; not rebuilt): called members only; the SDK never starts here.
package media;

import android.os.Handler;

/** Hands the fork's player events to its listeners on its handler's thread. */
public class EventDispatcher extends player.EventTask {
    public Handler handler;
}
