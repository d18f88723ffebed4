// Stand-in for the seek map of an ad SDK's media3 fork (R8-renamed; the app plays through media3 itself): called members only.
package extractor;

/** How far a media file reaches and whether it can be sought. */
public interface SeekInfo {
    long getDurationUs();

    boolean isSeekable();

    /** A file that can only be read from the start. */
    final class NonSeekable implements SeekInfo {
        public final long durationUs;

        public NonSeekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
