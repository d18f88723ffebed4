/*
 * Holds an album's id, name, child count, cover task id, lock flag, sort type, serialized display
 * settings and highlight flag, and passes them between components as a Parcelable. writeToParcel
 * and CREATOR must handle the fields in exactly the same order and with the same types, because a
 * Parcel carries no field names. toString builds a debug string and passes it to TextHelper to
 * finish with the highlight flag.
 */
package com.drasavik.main.model;

import textutil.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.MediaCountSettings;

public class Album implements Parcelable{

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Album{");
        sb.append("id=").append(albumId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", childFileCount=").append(childFileCount);
        sb.append(", coverTaskId=").append(coverTaskId);
        sb.append(", locked=").append(locked);
        sb.append(", sortType=").append(sortType);
        sb.append(", displayModeGroup='").append(displayModeGroup).append('\'');
        sb.append(", highlight=");

        // The builder, the highlight flag and the closing brace are handed to
        // TextHelper.finishWithFlag to produce the final text.
        return TextHelper.finishWithFlag(sb, highlight, '}');

    }

    public long albumId ;
    public String name;
    public int childFileCount;
    public long coverTaskId;
    public boolean locked;
    public int sortType;
    public String displayModeGroup;

    public boolean highlight;

    /**
     * New albums start with sort type 0 and display settings serialized from a default
     * MediaCountSettings.
     */
    public Album () {
        sortType = 0;
        displayModeGroup = new MediaCountSettings().toJson();
    }

    // Leaves every field at its zero value.
    public Album(int unused) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.albumId);
        dest.writeString(this.name);
        dest.writeInt(this.childFileCount);
        dest.writeLong(this.coverTaskId);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (this.locked ? 1 : 0));
        dest.writeInt(this.sortType);
        dest.writeString(this.displayModeGroup);
        dest.writeByte((byte) (this.highlight ? 1 : 0));

    }

    public static final Creator<Album> CREATOR = new Creator() {
        public Album createFromParcel(Parcel source) {
            // The no-arg constructor builds default display settings JSON, which the parcel's
            // value then overwrites a few lines below.
            Album album = new Album();
            album.albumId = source.readLong();
            album.name = source.readString();
            album.childFileCount = source.readInt();
            album.coverTaskId = source.readLong();
            album.locked = source.readByte() != 0;
            album. sortType = source.readInt();
            album.displayModeGroup = source.readString();
            album.highlight = source.readByte() != 0;
            return album;
        }

        // The array is created empty, with every slot null.
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
