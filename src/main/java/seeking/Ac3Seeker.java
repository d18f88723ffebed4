/*
 * Seeks by binary search over frames that start with a fixed 16-bit sync word. BinarySearchSeeker
 * calls searchForTimestamp with a target sample. That method runs findSyncPosition twice to locate
 * two consecutive valid frame headers, checked by FlacFrameReader against the stream metadata, and
 * reports whether the target lies between, before or after them.
 */
package seeking;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;

import java.io.IOException;

public final class Ac3Seeker extends BinarySearchSeeker {
    /**
     * All arguments are passed to BinarySearchSeeker in the same order; the floor time position,
     * always 0, is put in second place.
     */
    public Ac3Seeker(BinarySearchSeeker.SeekTimestampConverter timeConverter, BinarySearchSeeker.TimestampSeeker positionSearcher, long j, long j2, long j3, long j4, long j5, int i) {
        super(timeConverter, positionSearcher, j, 0L, j2, j3, j4, j5, i);
    }

    public static final class Ac3TimestampSearcher implements BinarySearchSeeker.TimestampSeeker {
        public final FlacFrameReader.SampleNumberHolder headerHolder;
        public final FlacStreamMetadata streamInfo;
        public final int syncWord;

        public Ac3TimestampSearcher(FlacStreamMetadata streamMetadata, int i) {
            this.streamInfo = streamMetadata;
            this.syncWord = i;
            this.headerHolder = new FlacFrameReader.SampleNumberHolder();
        }

        // Scans forward to the next valid frame header and returns its sample number,
        // or the stream's total sample count when the end of the input is reached.
        public final long findSyncPosition(ExtractorInput input) throws IOException {
            boolean found;
            while (true) {
                if (input.getPeekPosition() >= input.getLength() - 6) {
                    break;
                }
                long peekPosition = input.getPeekPosition();
                byte[] syncBytes = new byte[2];
                input.peekFully(syncBytes, 0, 2);
                // Reads the two peeked bytes as a big-endian value, so bytes 0x12 and 0x34 give
                // 0x1234.
                if (((syncBytes[0] & 255) << 8 | (syncBytes[1] & 255)) == this.syncWord) {
                    ParsableByteArray textBuffer = new ParsableByteArray(16);
                    System.arraycopy(syncBytes, 0, textBuffer.getData(), 0, 2);
                    byte[] bArr = textBuffer.getData();
                    int i = 0;
                    while (i < 14) {
                        int read = input.peek(bArr, 2 + i, 14 - i);
                        if (read == -1) {
                            break;
                        }
                        i += read;
                    }
                    textBuffer.setLimit(i);
                    input.resetPeekPosition();
                    // Moves the peek position back to the candidate's first byte, undoing the
                    // header peeks. A match then leaves the peek position at the frame start, and
                    // a miss steps forward exactly one byte.
                    input.advancePeekPosition((int) (peekPosition - input.getPosition()));
                    found = FlacFrameReader.checkAndReadFrameHeader(textBuffer, this.streamInfo, this.syncWord, this.headerHolder);
                } else {
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (peekPosition - input.getPosition()));
                    found = false;
                }
                if (found) {
                    break;
                }
                input.advancePeekPosition(1);
            }
            // When the scan runs out, the peek position is moved to the end and totalSamples is
            // returned, so the end of input acts as a frame after the last sample.
            if (input.getPeekPosition() >= input.getLength() - 6) {
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                return this.streamInfo.totalSamples;
            }
            return this.headerHolder.sampleNumber;
        }

        @Override // BinarySearchSeeker.TimestampSeeker
        public final BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long j) throws IOException {
            long position = input.getPosition();
            long findSyncPosition = findSyncPosition(input);
            long peekPosition = input.getPeekPosition();
            // Steps past the first frame by at least its minimum size, and never less than 6
            // bytes, so the second scan finds the next frame rather than the same one.
            input.advancePeekPosition(Math.max(6, this.streamInfo.minFrameSize));
            long findSyncPosition2 = findSyncPosition(input);
            long peekPosition2 = input.getPeekPosition();
            // The target is found when first <= target < second. Otherwise the result is
            // underestimated at the second frame if that is still <= target, else overestimated
            // back at the start position. Example with target 1000: samples 800 and 1200 find it
            // at the first frame's offset; a first of 1100 is overestimated; a second of 900 is
            // underestimated.
            return (findSyncPosition > j || findSyncPosition2 <= j) ? findSyncPosition2 <= j ? BinarySearchSeeker.TimestampSearchResult.underestimatedResult(findSyncPosition2, peekPosition2) : BinarySearchSeeker.TimestampSearchResult.overestimatedResult(findSyncPosition, position) : BinarySearchSeeker.TimestampSearchResult.targetFoundResult(peekPosition);
        }
    }
}
