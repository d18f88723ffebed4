package com.welvelix.thvideoplayer.model;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video handed to the player screen ("url_data" / "url_data_list" extras): its uri, name,
 * title, mime type, subtitle url and extras. UriDataCursor reads a list of them as the playlist.
 */
public class UriData implements Parcelable {
    public Uri uri;
    public String name;
    public String title;
    public String mimeType;
    public String subtitleUrl;
    public Bundle extras;

    public static final Creator<UriData> CREATOR = new Creator<UriData>() {
        @Override
        public UriData createFromParcel(Parcel in) {
            UriData data = new UriData();
            data.uri = in.readParcelable(Uri.class.getClassLoader());
            data.name = in.readString();
            data.title = in.readString();
            data.mimeType = in.readString();
            data.subtitleUrl = in.readString();
            data.extras = in.readBundle(UriData.class.getClassLoader());
            return data;
        }

        @Override
        public UriData[] newArray(int size) {
            return new UriData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(mimeType);
        dest.writeString(subtitleUrl);
        dest.writeBundle(extras);
    }
}
