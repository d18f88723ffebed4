/*
 * Recognizes WebP images by their RIFF container header and hands the actual reading to a
 * SingleSampleExtractor set up for image/webp. sniff only peeks, so the input position is
 * unchanged for read. init, read and seek pass straight through to the inner extractor.
 */
package app.webp;

import java.io.IOException;

import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import androidx.media3.common.util.ParsableByteArray;

public final class WebpExtractor
implements Extractor {

    public final SingleSampleExtractor webpReader;
    /**
     * A four-byte scratch buffer, reset and reused for both header fields checked in sniff.
     */
    public final ParsableByteArray headerScratch = new ParsableByteArray(4);

    public WebpExtractor() {
        this.webpReader = new SingleSampleExtractor(-1, -1, "image/webp");
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        // The cast to DefaultExtractorInput means any other ExtractorInput throws
        // ClassCastException.
        DefaultExtractorInput peekInput = (DefaultExtractorInput)input;
        this.headerScratch.reset(4);
        // The bytes are read as an unsigned big-endian 32-bit value, and a mismatch in this first
        // field returns false without reading further.
        peekInput.peekFully(this.headerScratch.getData(), 0, 4, false);
        // "RIFF"
        if (this.headerScratch.readUnsignedInt() != 1380533830L) {
            return false;
        }
        // Skips the four-byte RIFF size field, which detection does not need, before peeking at
        // the form type.
        peekInput.advancePeekPosition(4, false);
        this.headerScratch.reset(4);
        peekInput.peekFully(this.headerScratch.getData(), 0, 4, false);
        // "WEBP"
        return this.headerScratch.readUnsignedInt() == 1464156752L;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.webpReader.init(output);
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        return this.webpReader.read(input, positionHolder);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long l, long l2) {
        this.webpReader.seek(l, l2);
    }
}
