/*
 * Wraps an image decoder factory and refuses image tracks too large to decode. createImageDecoder
 * always goes to the wrapped factory. supportsFormat first rejects formats over the size or pixel
 * limits and logs them, and passes every other format to the wrapped factory.
 */
package app.player;

import androidx.media3.common.Format;

import common.Logger2;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoder;
import text.BuilderUtils;

public final class SafeguardingTrackSelectorFactory implements ImageDecoder.Factory {

    public final BitmapFactoryImageDecoder.Factory decoderFactory;

    public SafeguardingTrackSelectorFactory(BitmapFactoryImageDecoder.Factory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    @Override
    public ImageDecoder createImageDecoder() {
        return decoderFactory.createImageDecoder();
    }

    @Override
    public int supportsFormat(Format format) {
        // A value of -1 means the format does not declare it, and that check is then skipped.
        int maxInputSize = format.maxInputSize;
        int width = format.width;
        // The pixel count uses long math because 50000 x 50000 = 2,500,000,000 exceeds the int
        // range; 8000 x 6000 = 48,000,000 passes, while 10000 x 6000 = 60,000,000 is rejected.
        int height = format.height;
        // Reject image tracks whose declared input size or pixel count is too large to decode safely
        if (!(
                (maxInputSize != -1 && maxInputSize > 25165824)
                || (width != -1 && height != -1 && width > 0 && height > 0 && (long)width * (long)height > 50000000L)
        )) {
            return decoderFactory.supportsFormat(format);
        }
        StringBuilder msg = new StringBuilder("Skip image track (safeguard): maxInputSize=");
        BuilderUtils.appendPair(format.maxInputSize, width, ", size=", "", msg);
        msg.append(height).append(", mime=").append(format.sampleMimeType);
        LOG.warn(msg.toString(), null);
        // Support level 1 marks the format as unsupported, so the track is skipped rather than
        // decoded.
        return RendererCapabilities.create(1, 0, 0, 0);
    }

    public static final Logger2 LOG = new Logger2("SafeguardingImageDecoderFactory");
}
