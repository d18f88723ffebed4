/*
 * Carries a title and a cast session reference. Only the title goes through a Parcel, written by
 * writeToParcel and read back by CREATOR, so an instance rebuilt from a Parcel always has a null
 * channel.
 */
package com.welvelix.thvideoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.cast.CastSession2;

public class TvData implements Parcelable {
    public String title;
    public CastSession2 channel;

    public static final Creator<TvData> CREATOR = new Creator<TvData>() {
        @Override
        public TvData createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel writes, so the two methods must change
            // together.
            TvData tvVideo = new TvData();
            tvVideo.title = in.readString();
            return tvVideo;
        }

        @Override
        public TvData[] newArray(int size) {
            return new TvData[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }
}
