// Stand-in for a player internal of the BidMachine ad SDK's media3 fork (renamed; not rebuilt): called members only; the SDK never starts here.
package media;

public class MediaPlayerImpl {
    public EventDispatcher eventDispatcher;

    public class InnerListener {
        public final MediaPlayerImpl outer = MediaPlayerImpl.this;
    }
}
