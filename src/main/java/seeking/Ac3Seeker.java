package seeking;

import a00.TextBuffer;

import java.io.IOException;

import y00.FrameHeaderReader;
import y00.InputSource;
import y00.SearchSeeker;
import y00.StreamMetadata;

public final class Ac3Seeker extends SearchSeeker {
    /**
     * All arguments are passed to SearchSeeker unchanged and in the same order.
     */
    public Ac3Seeker(SearchSeeker.TimeConverter timeConverter, SearchSeeker.PositionSearcher positionSearcher, long j, long j2, long j3, long j4, long j5, int i) {
        super(timeConverter, positionSearcher, j, j2, j3, j4, j5, i);
    }

    public static final class Ac3TimestampSearcher implements SearchSeeker.PositionSearcher {
        public final FrameHeaderReader.SampleNumberHolder headerHolder;
        public final StreamMetadata streamInfo;
        public final int syncWord;

        public Ac3TimestampSearcher(StreamMetadata streamMetadata, int i) {
            this.streamInfo = streamMetadata;
            this.syncWord = i;
            this.headerHolder = new FrameHeaderReader.SampleNumberHolder();
        }

        // Scans forward to the next valid frame header and returns its sample number,
        // or the stream's total sample count when the end of the input is reached.
        public final long findSyncPosition(InputSource input) throws IOException {
            boolean found;
            while (true) {
                // Scanning stops once 6 or fewer bytes remain before the end of the input.
                if (input.getPeekPosition() >= input.getLength() - 6) {
                    break;
                }
                long peekPosition = input.getPeekPosition();
                byte[] syncBytes = new byte[2];
                input.peekFully(syncBytes, 0, 2);
                // Combines the two peeked bytes into a big-endian 16-bit value and compares it
                // with the sync word.
                if (((syncBytes[0] & 255) << 8 | (syncBytes[1] & 255)) == this.syncWord) {
                    TextBuffer textBuffer = new TextBuffer(16);
                    System.arraycopy(syncBytes, 0, textBuffer.data, 0, 2);
                    byte[] bArr = textBuffer.data;
                    int i = 0;
                    // Fills up to 16 header bytes: 2 sync bytes plus 14 more. A -1 read means end
                    // of input, which leaves a shorter buffer; setLimit records the length
                    // actually read.
                    while (i < 14) {
                        int read = input.peekInto(2 + i, 14 - i, bArr);
                        if (read == -1) {
                            break;
                        }
                        i += read;
                    }
                    textBuffer.setLimit(i);
                    // Restores the peek to the start of this candidate, so a failed match moves on
                    // by exactly one byte.
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (peekPosition - input.getPosition()));
                    found = FrameHeaderReader.checkFrameHeader(textBuffer, this.streamInfo, this.syncWord, this.headerHolder);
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
            // If the end is reached with no header found, the peek moves to the end of the input
            // and the total sample count is returned.
            if (input.getPeekPosition() >= input.getLength() - 6) {
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                return this.streamInfo.totalSamples;
            }
            return this.headerHolder.sampleNumber;
        }

        @Override // y00.SearchSeeker.PositionSearcher
        public final SearchSeeker.SearchResult search(InputSource input, long j) throws IOException {
            long position = input.getPosition();
            long findSyncPosition = findSyncPosition(input);
            long peekPosition = input.getPeekPosition();
            // Skips at least 6 bytes, or the minimum frame size if that is larger, so the second
            // search cannot find the same frame again.
            input.advancePeekPosition(Math.max(6, this.streamInfo.minFrameSize));
            long findSyncPosition2 = findSyncPosition(input);
            long peekPosition2 = input.getPeekPosition();
            // Result 0: j falls between the two frames. Result -1: j is before the first frame,
            // and the start position is returned. Result -2: j is at or after the second frame,
            // and the search goes on from that frame.
            return (findSyncPosition > j || findSyncPosition2 <= j) ? findSyncPosition2 <= j ? new SearchSeeker.SearchResult(-2, findSyncPosition2, peekPosition2) : new SearchSeeker.SearchResult(-1, findSyncPosition, position) : new SearchSeeker.SearchResult(0, -9223372036854775807L, peekPosition);
        }
    }
}
