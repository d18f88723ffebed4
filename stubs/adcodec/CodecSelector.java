// Stand-in for a codec internal of the BidMachine ad SDK's media3 fork (renamed; not rebuilt): called members only; the SDK never starts here.
package adcodec;

/** Picks decoders for a format by score. */
public class CodecSelector {
    public interface Scorer {
        int score(Object codec);
    }

    /** Another MIME type the format's samples may be decoded as; none here. */
    public static String alternativeMimeType(io.bidmachine.media3.common.a_2 format) {
        return null;
    }
}
