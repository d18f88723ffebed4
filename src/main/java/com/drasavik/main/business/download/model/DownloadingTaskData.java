/*
 * Holds the live state of one download in progress (sizes, speed, state, timing, request headers
 * and segment counts) and passes it between components as a Parcelable. writeToParcel and CREATOR
 * handle the leading fields from id through siteIconUrl in one shared order. Fields declared after
 * them, such as taskId, percentage, errorCode, previewUrl and supportsOnlinePlay, are not carried
 * and come back at defaults. Both the no-argument constructor and the parcel reader set
 * dataVersion to 1, and the int constructor leaves it at 0. The helper methods read an album id
 * from the extraInfo JSON, choose a display name, test the MIME type and detect leftover partial
 * progress.
 */
package com.drasavik.main.business.download.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import util.PathUtils;

public class DownloadingTaskData implements Parcelable {
    /**
     * Used by getLaterAlbumId to report malformed extraInfo JSON.
     */
    public static final Logger2 LOG = new Logger2("DownloadingTaskData");
    /**
     * Rebuilds instances from a parcel. The reads must stay in step with writeToParcel by type and
     * position.
     */
    public static final Creator<DownloadingTaskData> CREATOR;
    public long remainingTime;
    public String referer;
    public int downloadedSegmentCount;
    public int totalSegmentCount;
    public boolean segmented;
    public String duration;
    public int width;
    public int height;
    public String quality;
    public String extraInfo;
    public boolean wifiOnly;
    public long retryTime;
    public String errorMessage;
    public int sourceType;
    public String siteName;
    public String siteIconUrl;
    public long id;
    public String url;
    public String webUrl;
    public String filePath;
    public String mimeType;
    public String fileName;
    public String folderPath;
    public String title;
    public int state;
    public long downloadedSize;
    public long totalSize;
    public long createTime;
    public long downloadSpeed;
    public String tempFilePath;
    public long startTime;
    public long updateTime;
    public String thumbnailUrl;
    public String thumbnailPath;
    public String segmentInfo;
    public String userAgent;
    public String cookie;
    public String headers;
    public boolean hidden;
    public boolean locked;
    public boolean paused;
    // Not written to the parcel
    public int dataVersion;
    // Columns the engine and the lists read under these names; taskId, downloadUrl, savePath and
    // speed are the same values as id, url, filePath and downloadSpeed (the table fills both).
    public long taskId;
    public String downloadUrl;
    public String savePath;
    public long speed;
    public long percentage;
    public int errorCode;
    public int statusCode;
    public int processingProgress;
    public int source;
    public int taskType;
    public boolean isAudio;
    public String preDownloadPath;
    public String resolution;
    public String sourceSite;
    public String authorName;
    public String authorId;
    public String authorIconUrl;
    public String playlistId;
    public String playlistName;
    public String postUrl;
    public String videoName;
    /** The address the downloading list previews (plays online) instead of url, when the page gave one. */
    public String previewUrl;
    /** The media can be played online while it downloads. */
    public boolean supportsOnlinePlay;

    static {
        CREATOR = new Creator<DownloadingTaskData>() {
            @Override
            public DownloadingTaskData createFromParcel(Parcel parcel) {
                // wifiOnly starts true and is cleared only for a 0 byte, so any non-zero byte
                // reads as true.
                boolean wifiOnly = true;
                // The int constructor skips the dataVersion assignment that the no-argument
                // constructor makes, so the next line sets it by hand. Without it, every parcelled
                // copy would report dataVersion 0.
                DownloadingTaskData downloadingTaskData = new DownloadingTaskData(0);
                downloadingTaskData.dataVersion = 1;
                downloadingTaskData.id = parcel.readLong();
                downloadingTaskData.url = parcel.readString();
                downloadingTaskData.webUrl = parcel.readString();
                downloadingTaskData.filePath = parcel.readString();
                downloadingTaskData.mimeType = parcel.readString();
                downloadingTaskData.fileName = parcel.readString();
                downloadingTaskData.folderPath = parcel.readString();
                downloadingTaskData.title = parcel.readString();
                downloadingTaskData.state = parcel.readInt();
                downloadingTaskData.downloadedSize = parcel.readLong();
                downloadingTaskData.totalSize = parcel.readLong();
                downloadingTaskData.createTime = parcel.readLong();
                downloadingTaskData.downloadSpeed = parcel.readLong();
                downloadingTaskData.tempFilePath = parcel.readString();
                downloadingTaskData.startTime = parcel.readLong();
                downloadingTaskData.updateTime = parcel.readLong();
                downloadingTaskData.thumbnailUrl = parcel.readString();
                downloadingTaskData.thumbnailPath = parcel.readString();
                downloadingTaskData.segmentInfo = parcel.readString();
                downloadingTaskData.userAgent = parcel.readString();
                downloadingTaskData.cookie = parcel.readString();
                downloadingTaskData.headers = parcel.readString();
                downloadingTaskData.hidden = parcel.readByte() != (byte) 0;
                downloadingTaskData.locked = parcel.readByte() != (byte) 0;
                downloadingTaskData.paused = parcel.readByte() != (byte) 0;
                // remainingTime follows paused and comes before referer, matching the write order
                // below.
                downloadingTaskData.remainingTime = parcel.readLong();
                downloadingTaskData.referer = parcel.readString();
                downloadingTaskData.downloadedSegmentCount = parcel.readInt();
                downloadingTaskData.totalSegmentCount = parcel.readInt();
                downloadingTaskData.segmented = parcel.readByte() != (byte) 0;
                downloadingTaskData.duration = parcel.readString();
                downloadingTaskData.width = parcel.readInt();
                downloadingTaskData.height = parcel.readInt();
                downloadingTaskData.quality = parcel.readString();
                downloadingTaskData.extraInfo = parcel.readString();
                // The wifiOnly byte sits between extraInfo and retryTime in the stream.
                if (parcel.readByte() == (byte) 0) {
                    wifiOnly = false;
                }
                downloadingTaskData.wifiOnly = wifiOnly;
                downloadingTaskData.retryTime = parcel.readLong();
                downloadingTaskData.errorMessage = parcel.readString();
                downloadingTaskData.sourceType = parcel.readInt();
                downloadingTaskData.siteName = parcel.readString();
                downloadingTaskData.siteIconUrl = parcel.readString();
                // Columns after siteIconUrl are not in the stream, so they stay at their defaults
                // on the copy.
                return downloadingTaskData;
            }

            @Override
            public DownloadingTaskData[] newArray(int i) {
                // Returns an array of the requested length with every slot null.
                return new DownloadingTaskData[i];
            }
        };
    }

    public DownloadingTaskData() {
        // The only place besides the parcel reader that gives dataVersion the value 1.
        this.dataVersion = 1;
    }

    /**
     * Reads "later_album_id" from the JSON in extraInfo. It returns -1 when extraInfo is null or
     * empty and -1 when the text is not valid JSON. A valid object without the key gives 0,
     * because optLong defaults to 0. For example, {"later_album_id":42} gives 42, "{}" gives 0 and
     * "abc" gives -1.
     */
    public final long getLaterAlbumId() {
        String str = this.extraInfo;
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            return new JSONObject(str).optLong("later_album_id");
        } catch (JSONException e) {
            // Malformed JSON is logged and then treated like an empty extraInfo.
            LOG.error(null, e);
            return -1;
        }
    }

    /**
     * Uses the same three signs and the same order as DownloadedTaskData: an existing temp file,
     * non-empty segmentInfo, or at least one downloaded segment.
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
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format that createFromParcel reads back. Booleans
        // are written as 1 or 0 bytes, and the flags argument is unused.
        parcel.writeLong(this.id);
        parcel.writeString(this.url);
        parcel.writeString(this.webUrl);
        parcel.writeString(this.filePath);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.fileName);
        parcel.writeString(this.folderPath);
        parcel.writeString(this.title);
        parcel.writeInt(this.state);
        parcel.writeLong(this.downloadedSize);
        parcel.writeLong(this.totalSize);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.downloadSpeed);
        parcel.writeString(this.tempFilePath);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.updateTime);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.thumbnailPath);
        parcel.writeString(this.segmentInfo);
        parcel.writeString(this.userAgent);
        parcel.writeString(this.cookie);
        parcel.writeString(this.headers);
        parcel.writeByte((byte) (this.hidden ? 1 : 0));
        parcel.writeByte((byte) (this.locked ? 1 : 0));
        parcel.writeByte((byte) (this.paused ? 1 : 0));
        parcel.writeLong(this.remainingTime);
        parcel.writeString(this.referer);
        parcel.writeInt(this.downloadedSegmentCount);
        parcel.writeInt(this.totalSegmentCount);
        parcel.writeByte((byte) (this.segmented ? 1 : 0));
        parcel.writeString(this.duration);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.quality);
        parcel.writeString(this.extraInfo);
        // wifiOnly is written after extraInfo and before retryTime, where the reader expects its
        // byte.
        parcel.writeByte((byte) (this.wifiOnly ? 1 : 0));
        parcel.writeLong(this.retryTime);
        parcel.writeString(this.errorMessage);
        parcel.writeInt(this.sourceType);
        parcel.writeString(this.siteName);
        parcel.writeString(this.siteIconUrl);
    }

    /**
     * Returns title unless it is null or empty, otherwise fileName, which may itself be null. For
     * example, title "" and fileName "a.mp4" give "a.mp4".
     */
    public final String getDisplayName() {
        return !TextUtils.isEmpty(this.title) ? this.title : this.fileName;
    }

    /**
     * A case-sensitive prefix test: "video/mp4" gives true, while "audio/mpeg", "Video/mp4" and a
     * null mimeType give false.
     */
    public final boolean isVideo() {
        return this.mimeType != null && this.mimeType.startsWith("video/");
    }

    /**
     * Leaves every field at its default, including dataVersion 0. Only the parcel reader uses it,
     * and it sets dataVersion itself.
     */
    public DownloadingTaskData(int i) {
    }
}
