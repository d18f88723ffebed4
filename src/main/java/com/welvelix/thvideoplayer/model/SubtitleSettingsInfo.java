package com.welvelix.thvideoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Subtitle settings passed between components as a Parcelable. The field order in writeToParcel is
 * the wire format.
 */
public class SubtitleSettingsInfo implements Parcelable {
    public long delay;
    public String filePath;
    public String language;
    public boolean enabled;
    public SubtitleStyle style;
    public float scale;
    public long timeOffset;

    // Create a Creator for the class
    public static final Creator<SubtitleSettingsInfo> CREATOR = new Creator<SubtitleSettingsInfo>() {
        @Override
        public SubtitleSettingsInfo createFromParcel(Parcel in) {
            return new SubtitleSettingsInfo(in);
        }

        @Override
        public SubtitleSettingsInfo[] newArray(int size) {
            return new SubtitleSettingsInfo[size];
        }
    };

    /**
     * A new instance starts enabled, with a default style, zero scale and zero offset.
     */
    public SubtitleSettingsInfo() {
        this.enabled = true;
        this.style = new SubtitleStyle();
        this.scale = 0.0f;
        this.timeOffset = 0;
    }

    // Reads the fields in the order writeToParcel writes them
    protected SubtitleSettingsInfo(Parcel in) {
        // This default is always replaced by the byte read below.
        this.enabled = true;
        this.delay = in.readLong();
        this.filePath = in.readString();
        this.language = in.readString();
        // Read style from the parcel
        this.style = in.readParcelable(SubtitleStyle.class.getClassLoader());
        this.scale = in.readFloat();
        this.enabled = in.readByte() != 0; // Convert byte back to boolean
        this.timeOffset = in.readLong();
    }

    @Override
    public final int describeContents() {
        return 0; // Return 0 for no file descriptors
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(delay);
        dest.writeString(filePath);
        dest.writeString(language);
        // Write the style to the parcel
        dest.writeParcelable(style, flags);
        dest.writeFloat(scale);
        // One byte per flag, where 1 means true. Any nonzero byte reads back as true.
        dest.writeByte((byte) (enabled ? 1 : 0)); // Convert boolean to byte
        dest.writeLong(timeOffset);
    }
}
