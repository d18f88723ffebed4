/*
 * Holds the byte ranges of the photo and video parts of a motion photo, plus the photo's
 * presentation time, as an immutable media3 metadata entry. The five long fields define equality
 * and hashing, so two entries are interchangeable only when every value matches. writeToParcel
 * flattens the same five values in declaration order, and anything reading the parcel must consume
 * them in that order.
 */
package app.media;

import hash.HashCodes;

import androidx.media3.common.Metadata;

/** Metadata of a motion photo. */
public final class MotionPhotoMetadata implements Metadata.Entry {

    /** Start position of the photo data. */
    public final long photoStartPosition;

    /** Size of the photo data. */
    public final long photoSize;

    /** Presentation timestamp of the photo, in microseconds. */
    public final long photoPresentationTimestampUs;

    /** Start position of the video data. */
    public final long videoStartPosition;

    /** Size of the video data. */
    public final long videoSize;

    /**
     * Values are stored exactly as given; nothing checks that sizes are non-negative or that the
     * photo and video ranges are disjoint.
     */
    public MotionPhotoMetadata(
            long photoStartPosition,
            long photoSize,
            long photoPresentationTimestampUs,
            long videoStartPosition,
            long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, and a null argument returns false rather than
        // throwing.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        return photoStartPosition == other.photoStartPosition
                && photoSize == other.photoSize
                && photoPresentationTimestampUs == other.photoPresentationTimestampUs
                && videoStartPosition == other.videoStartPosition
                && videoSize == other.videoSize;
    }

    @Override
    public int hashCode() {
        // Folds the first four fields in declaration order through HashCodes.combine, seeded with
        // 527 and multiplier 31; every field used here is also compared in equals, so equal
        // entries hash alike.
        int result = HashCodes.combine(
                HashCodes.combine(
                        HashCodes.combine(
                                HashCodes.combine(527, 31, photoStartPosition), 31, photoSize),
                        31,
                        photoPresentationTimestampUs),
                31,
                videoStartPosition);
        // videoSize is added to the folded value instead of being combined with it.
        return Long.hashCode(videoSize) + result;
    }

    @Override
    public String toString() {
        return "Motion photo metadata: photoStartPosition="
                + photoStartPosition
                + ", photoSize="
                + photoSize
                + ", photoPresentationTimestampUs="
                + photoPresentationTimestampUs
                + ", videoStartPosition="
                + videoStartPosition
                + ", videoSize="
                + videoSize;
    }

    // Metadata.Entry is Parcelable in the media3 library.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Written as five consecutive longs in the same order as the fields; changing the order
        // changes the parcel layout.
        dest.writeLong(photoStartPosition);
        dest.writeLong(photoSize);
        dest.writeLong(photoPresentationTimestampUs);
        dest.writeLong(videoStartPosition);
        dest.writeLong(videoSize);
    }
}
