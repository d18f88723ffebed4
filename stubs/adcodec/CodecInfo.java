// Stand-in for a codec internal of the BidMachine ad SDK's media3 fork (renamed; not rebuilt): called members only; the SDK never starts here.
package adcodec;

/** A decoder of the fork's codec list and the formats it takes. */
public class CodecInfo {
    public final String mimeType;

    public CodecInfo(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isFormatSupported(io.bidmachine.media3.common.a_2 format, boolean initial) {
        return false;
    }

    public boolean isFormatFullySupported(io.bidmachine.media3.common.a_2 format) {
        return false;
    }
}
