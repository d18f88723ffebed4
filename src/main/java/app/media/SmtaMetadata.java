/*
 * Carries the capture frame rate and SVC temporal layer count of an 'smta' box as a media3
 * metadata entry, with equality over both fields and a parcel layout of a float followed by an
 * int.
 */
package app.media;

import com.ironsource.sdk.controller.r0_2;

import androidx.media3.common.Metadata;

/** Metadata of an 'smta' box. */
public final class SmtaMetadata implements Metadata.Entry {

    /** The capture frame rate of the video. */
    public final float captureFrameRate;

    /** The number of SVC temporal layers. */
    public final int svcTemporalLayerCount;

    /**
     * Both values are stored as given, with no range checks.
     */
    public SmtaMetadata(float captureFrameRate, int svcTemporalLayerCount) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SmtaMetadata other = (SmtaMetadata) o;
        // The float is compared with ==, so a NaN rate never equals itself, and 0.0f equals -0.0f.
        return captureFrameRate == other.captureFrameRate
                && svcTemporalLayerCount == other.svcTemporalLayerCount;
    }

    @Override
    public int hashCode() {
        return r0_2.c(captureFrameRate, 527, 31) + svcTemporalLayerCount;
    }

    @Override
    public String toString() {
        return "smta: captureFrameRate="
                + captureFrameRate
                + ", svcTemporalLayerCount="
                + svcTemporalLayerCount;
    }

    // Metadata.Entry is Parcelable in the media3 library.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The float is written before the int, and a reader must use the same order.
        dest.writeFloat(captureFrameRate);
        dest.writeInt(svcTemporalLayerCount);
    }
}
