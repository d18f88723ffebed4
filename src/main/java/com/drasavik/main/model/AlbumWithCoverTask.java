/*
 * Pairs an Album with the URL, path, name and creation time of its cover task, and passes them as
 * a Parcelable. The album is nested with writeParcelable, and createFromParcel reads it back with
 * Album's class loader before the four task fields. The fields are read in the same order they
 * were written.
 */
package com.drasavik.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumWithCoverTask implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    public Album album;
    public String taskUrl;
    public String taskPath;

    public String taskName;

    public long createTime;


    public AlbumWithCoverTask(){

    }

    public AlbumWithCoverTask(int unused) {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so a null album is written as null and read
        // back as null.
        dest.writeParcelable(album, flags);
        dest.writeString(taskUrl);
        dest.writeString(taskPath);
        dest.writeString(taskName);
        dest.writeLong(createTime);
    }

    public static final Parcelable.Creator<AlbumWithCoverTask> CREATOR = new Parcelable
            .Creator() {
        @Override
        public AlbumWithCoverTask createFromParcel(Parcel source) {
            AlbumWithCoverTask albumTask = new AlbumWithCoverTask();
            // Album's class loader is needed so the nested parcel can locate Album.CREATOR.
            albumTask.album = source.readParcelable(Album.class.getClassLoader());
            albumTask.taskUrl = source.readString();
            albumTask.taskPath = source.readString();
            albumTask.taskName = source.readString();

            albumTask.createTime = source.readLong();
            return albumTask;
        }

        @Override
        public AlbumWithCoverTask[] newArray(int size) {
            return new AlbumWithCoverTask[size];
        }
    };
}
