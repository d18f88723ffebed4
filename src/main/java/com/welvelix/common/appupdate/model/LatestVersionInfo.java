/*
 * Carries a version code and name between components as a Parcelable, such as the "versionInfo"
 * extra. The parcel constructor and writeToParcel must read and write the fields in the same
 * order.
 */
package com.welvelix.common.appupdate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest version of the app that an update dialog offers.
 */
public class LatestVersionInfo implements Parcelable {
    public long versionCode;
    public String versionName;

    public LatestVersionInfo() {
    }

    public LatestVersionInfo(Parcel in) {
        // The long comes first and then the string, matching writeToParcel; a different order
        // would garble both fields.
        versionCode = in.readLong();
        versionName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(versionCode);
        dest.writeString(versionName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no content flags.
        return 0;
    }

    public static final Creator<LatestVersionInfo> CREATOR = new Creator<LatestVersionInfo>() {
        @Override
        public LatestVersionInfo createFromParcel(Parcel in) {
            return new LatestVersionInfo(in);
        }

        @Override
        public LatestVersionInfo[] newArray(int size) {
            return new LatestVersionInfo[size];
        }
    };
}
