/*
 * Carries a list of slow-motion segments as a media3 metadata entry, where each Segment is a
 * millisecond time range with a speed divisor. Each Segment rejects empty or reversed ranges, and
 * SlowMotionData rejects a list in which any segment starts before its predecessor ends, so an
 * accepted list is ordered in time with no overlap. Equality and hashing delegate to the list, so
 * order counts. writeToParcel writes the segment count followed by each segment's three fields.
 */
package app.media;

import androidx.media3.common.util.Assertions;

import errorcodes.ErrorCodes;

import com.google.android.gms.internal.ads.e_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import androidx.media3.common.Metadata;

public final class SlowMotionData implements Metadata.Entry {

    /** Slow-motion segment information. */
    public static final class Segment {

        /** Start of the segment, in milliseconds. */
        public final long startTimeMs;

        /** End of the segment, in milliseconds. */
        public final long endTimeMs;

        /** Speed divisor of the segment. */
        public final int speedDivisor;

        /** Creates a segment. */
        public Segment(long startTimeMs, long endTimeMs, int speedDivisor) {
            // The start must be strictly less than the end: a segment from 100 to 100 or from 200
            // to 100 throws IllegalArgumentException, so every stored segment has positive length.
            Assertions.checkArgument(startTimeMs < endTimeMs);
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.speedDivisor = speedDivisor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Segment other = (Segment) o;
            return startTimeMs == other.startTimeMs
                    && endTimeMs == other.endTimeMs
                    && speedDivisor == other.speedDivisor;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, which keeps hashing consistent
            // with equality.
            return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
        }

        @Override
        public String toString() {
            int code = ErrorCodes.code;
            Locale locale = Locale.US;
            return e_2.a(startTimeMs, "Segment: startTimeMs=", ", endTimeMs=")
                    .append(endTimeMs)
                    .append(", speedDivisor=")
                    .append(speedDivisor)
                    .toString();
        }
    }

    /** Segment information in a SlowMotionData. */
    public final ArrayList<Segment> segments;

    /**
     * Creates a SlowMotionData.
     *
     * @param segments The list of {@link Segment}.
     */
    public SlowMotionData(ArrayList<Segment> segments) {
        // The caller's list is kept by reference without a copy, so later changes to it skip the
        // overlap check.
        this.segments = segments;
        // The check runs on the list just stored; an overlap throws IllegalArgumentException, and
        // a null list throws NullPointerException from isEmpty.
        Assertions.checkArgument(!hasOverlappingSegments(segments));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SlowMotionData other = (SlowMotionData) o;
        // ArrayList equality compares segments pairwise in order, so the same segments in a
        // different order are not equal.
        return segments.equals(other.segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return "SlowMotion: segments=" + segments;
    }

    /** Whether a segment starts before the previous one ends. */
    private static boolean hasOverlappingSegments(ArrayList<Segment> segments) {
        // An empty list has nothing to overlap and is accepted.
        if (segments.isEmpty()) {
            return false;
        }
        // Each segment is compared only with the one just before it. [0–100, 100–200] passes
        // because 100 is not below 100, while [0–100, 50–150] fails because 50 < 100. Because
        // every segment also has start < end, passing this check makes the starts strictly
        // increasing, so segments that are not neighbours cannot overlap either.
        long endTimeOfPreviousSegment = segments.get(0).endTimeMs;
        for (int i = 1; i < segments.size(); i++) {
            if (segments.get(i).startTimeMs < endTimeOfPreviousSegment) {
                return true;
            }
            endTimeOfPreviousSegment = segments.get(i).endTimeMs;
        }
        return false;
    }

    // Metadata.Entry is Parcelable in the media3 library.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The count comes first so that a reader knows how many long, long, int triples follow.
        dest.writeInt(segments.size());
        for (Segment segment : segments) {
            dest.writeLong(segment.startTimeMs);
            dest.writeLong(segment.endTimeMs);
            dest.writeInt(segment.speedDivisor);
        }
    }
}
