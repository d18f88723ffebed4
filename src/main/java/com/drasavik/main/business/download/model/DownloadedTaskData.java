/*
 * Keeps the record of one finished download as public fields and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle the same fields in
 * the same order, so a parcel written by one is read back field for field by the other. Fields
 * outside that sequence, such as sourceUrl, totalSize, displayName, postUrl or opened, are not
 * carried and arrive at their Java defaults. getFileName and hasDownloadProgress work out their
 * answers from the path and segment fields and change no state.
 */
package com.drasavik.main.business.download.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.Logger2;

import java.io.File;

import app.util.FileUtils;
import util.PathUtils;

public class DownloadedTaskData implements Parcelable {
    /**
     * Rebuilds an instance from a parcel. Each read must match the type and position of the
     * matching write in writeToParcel, or every field after it shifts into the wrong slot.
     */
    public static final Creator<DownloadedTaskData> CREATOR;
    public String siteName;
    public String siteIconUrl;
    public long id;
    public String url;
    public String webUrl;
    public String filePath;
    public String mimeType;
    public String title;
    public long fileSize;
    public String tempFilePath;
    public long createTime;
    public long completeTime;
    public String thumbnailUrl;
    public String thumbnailPath;
    public String segmentInfo;
    public boolean hidden;
    public boolean locked;
    public String referer;
    public int downloadedSegmentCount;
    public int totalSegmentCount;
    public boolean segmented;
    public String duration;
    public int width;
    public int height;
    public String quality;
    public String extraInfo;
    public int sourceType;
    // Columns the lists and the engine read under these names; taskId, downloadUrl, sourceUrl,
    // totalSize and displayName are the same values as id, url, webUrl, fileSize and title.
    public long taskId;
    public long albumId;
    public String downloadUrl;
    public String sourceUrl;
    public long totalSize;
    public String displayName;
    public String fileName;
    public String resolution;
    public String sourceSite;
    public String authorName;
    public String authorId;
    public String authorIconUrl;
    public String playlistId;
    public String playlistName;
    public String postUrl;
    public boolean opened;
    public boolean favorite;

    static {
        String tag = Logger2.TAG;
        CREATOR = new Creator<DownloadedTaskData>() {
            @Override
            public DownloadedTaskData createFromParcel(Parcel parcel) {
                // segmented starts true and is cleared only when the stored byte is 0. Any
                // non-zero byte therefore reads back as true, the same rule the other flags use
                // with their != 0 tests.
                boolean segmented = true;
                // The int constructor leaves every field at its default, and the reads below then
                // fill them in stream order.
                DownloadedTaskData downloadedTaskData = new DownloadedTaskData(0);
                downloadedTaskData.id = parcel.readLong();
                downloadedTaskData.url = parcel.readString();
                downloadedTaskData.webUrl = parcel.readString();
                downloadedTaskData.filePath = parcel.readString();
                downloadedTaskData.mimeType = parcel.readString();
                downloadedTaskData.title = parcel.readString();
                downloadedTaskData.fileSize = parcel.readLong();
                downloadedTaskData.tempFilePath = parcel.readString();
                downloadedTaskData.createTime = parcel.readLong();
                downloadedTaskData.completeTime = parcel.readLong();
                downloadedTaskData.thumbnailUrl = parcel.readString();
                downloadedTaskData.thumbnailPath = parcel.readString();
                downloadedTaskData.segmentInfo = parcel.readString();
                downloadedTaskData.hidden = parcel.readByte() != (byte) 0;
                downloadedTaskData.locked = parcel.readByte() != (byte) 0;
                downloadedTaskData.referer = parcel.readString();
                downloadedTaskData.downloadedSegmentCount = parcel.readInt();
                downloadedTaskData.totalSegmentCount = parcel.readInt();
                if (parcel.readByte() == (byte) 0) {
                    segmented = false;
                }
                downloadedTaskData.segmented = segmented;
                downloadedTaskData.duration = parcel.readString();
                downloadedTaskData.width = parcel.readInt();
                downloadedTaskData.height = parcel.readInt();
                downloadedTaskData.quality = parcel.readString();
                downloadedTaskData.extraInfo = parcel.readString();
                downloadedTaskData.sourceType = parcel.readInt();
                downloadedTaskData.siteName = parcel.readString();
                downloadedTaskData.siteIconUrl = parcel.readString();
                // taskId, albumId and downloadUrl follow siteIconUrl here exactly as they are
                // written, so a column added to one method has to be added at the same point in
                // the other.
                downloadedTaskData.taskId = parcel.readLong();
                downloadedTaskData.albumId = parcel.readLong();
                downloadedTaskData.downloadUrl = parcel.readString();
                // favorite sits between downloadUrl and fileName in the stream. Moving it in only
                // one of the two methods corrupts every field read after it.
                downloadedTaskData.favorite = parcel.readByte() != (byte) 0;
                downloadedTaskData.fileName = parcel.readString();
                downloadedTaskData.resolution = parcel.readString();
                downloadedTaskData.authorName = parcel.readString();
                downloadedTaskData.authorIconUrl = parcel.readString();
                return downloadedTaskData;
            }

            @Override
            public DownloadedTaskData[] newArray(int i) {
                // Returns an array of the requested length whose slots are all null, as the
                // Parcelable contract expects.
                return new DownloadedTaskData[i];
            }
        };
    }

    /**
     * Empty, so every field keeps its Java default until a caller or the parcel reader sets it.
     */
    public DownloadedTaskData() {
    }

    /**
     * Gets the name from the last element of filePath, passed through FileUtils.normalizeName; for
     * example "/storage/Download/clip.mp4" gives that helper "clip.mp4". When filePath is null or
     * empty it falls back to title, which can itself be null. The fileName field is never read
     * here.
     */
    public final String getFileName() {
        String str = this.filePath;
        if (!TextUtils.isEmpty(str)) {
            return FileUtils.normalizeName(new File(str).getName());
        }
        return this.title;
    }

    /**
     * Reports whether any partial download is left, checking in order: the temp file exists on
     * disk, segmentInfo is non-empty, downloadedSegmentCount is above zero. Only the first check
     * touches the file system. For example, no temp file, segmentInfo "" and count 3 gives true,
     * while count 0 with the other two absent gives false.
     */
    public final boolean hasDownloadProgress() {
        if (PathUtils.isExistingFile(this.tempFilePath)) {
            return true;
        }
        if (!TextUtils.isEmpty(this.segmentInfo)) {
            return true;
        }
        return this.downloadedSegmentCount > 0;
    }

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.url);
        parcel.writeString(this.webUrl);
        parcel.writeString(this.filePath);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.title);
        parcel.writeLong(this.fileSize);
        parcel.writeString(this.tempFilePath);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.completeTime);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.thumbnailPath);
        parcel.writeString(this.segmentInfo);
        parcel.writeByte((byte) (this.hidden ? 1 : 0));
        parcel.writeByte((byte) (this.locked ? 1 : 0));
        parcel.writeString(this.referer);
        parcel.writeInt(this.downloadedSegmentCount);
        parcel.writeInt(this.totalSegmentCount);
        parcel.writeByte((byte) (this.segmented ? 1 : 0));
        parcel.writeString(this.duration);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.quality);
        parcel.writeString(this.extraInfo);
        parcel.writeInt(this.sourceType);
        parcel.writeString(this.siteName);
        parcel.writeString(this.siteIconUrl);
        parcel.writeLong(this.taskId);
        parcel.writeLong(this.albumId);
        parcel.writeString(this.downloadUrl);
        // favorite is written right after downloadUrl, which is where the reader expects it.
        parcel.writeByte((byte) (this.favorite ? 1 : 0));
        parcel.writeString(this.fileName);
        parcel.writeString(this.resolution);
        parcel.writeString(this.authorName);
        parcel.writeString(this.authorIconUrl);
    }

    /**
     * The int argument is ignored. The parcel reader uses this form to get an object with all
     * defaults.
     */
    public DownloadedTaskData(int i) {
    }
}
