// Stand-in for the progressive media period of an ad SDK's media3 fork (R8-renamed; the app plays through media3 itself): called members only.
package source;

import extractor.SeekInfo;

/** A media file being read: what is known of it, told to its listener once prepared. */
public class LoadingPeriod {
    public interface Listener {
        void onSourceInfoChanged(long durationUs, boolean seekable, boolean live);
    }

    public SeekInfo seekInfo;
    public Object headers;
    public long durationUs;
    public boolean live;
    public boolean lengthKnown;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    public void finishPrepare() {
        prepared = true;
    }
}
