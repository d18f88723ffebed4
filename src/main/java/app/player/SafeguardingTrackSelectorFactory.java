package app.player;

import androidx.media3.common.Format;

import common.Logger2;
import decoding.DefaultFrameDecoder;
import decoding.FrameDecoder;
import text.BuilderHelper;

public final class SafeguardingTrackSelectorFactory implements FrameDecoder.Factory {

    public final DefaultFrameDecoder.Factory decoderFactory;

    public SafeguardingTrackSelectorFactory(DefaultFrameDecoder.Factory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    @Override
    public FrameDecoder createDecoder() {
        return decoderFactory.createDecoder();
    }

    @Override
    public int checkFormatSupport(Format format) {
        int maxInputSize = format.maxInputSize;
        int width = format.width;
        int height = format.height;
        // Reject image tracks whose declared input size or pixel count is too large to decode safely
        if (!(
                (maxInputSize != -1 && maxInputSize > 25165824)
                || (width != -1 && height != -1 && width > 0 && height > 0 && (long)width * (long)height > 50000000L)
        )) {
            return decoderFactory.checkFormatSupport(format);
        }
        StringBuilder msg = new StringBuilder("Skip image track (safeguard): maxInputSize=");
        BuilderHelper.appendParts(format.maxInputSize, width, ", size=", "", msg);
        msg.append(height).append(", mime=").append(format.sampleMimeType);
        LOG.warn(msg.toString(), null);
        return androidx.media3.exoplayer.k_2.c(1, 0, 0, 0);
    }

    public static final Logger2 LOG = new Logger2("SafeguardingImageDecoderFactory");
}
