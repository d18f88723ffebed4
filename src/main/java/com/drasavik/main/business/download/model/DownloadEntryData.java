package com.drasavik.main.business.download.model;

/**
 * What the detector, the share entry and the file copier hand to DownloadTaskManager for one new
 * download (or one file already copied into the download folder).
 */
public class DownloadEntryData {
    public String url;
    public String webUrl;
    public String fileName;
    public String title;
    public String mimeType;
    public String filePath;
    public String savePath;
    public long fileSize;
    public String referer;
    public String userAgent;
    public String cookie;
    public String thumbnailUrl;
    public String duration;
    public int quality;
    public int source;
    public String extraInfo;
    /** Name of the file at its source. */
    public String sourceFileName;
    /** The address is an m3u8 playlist. */
    public boolean paused;
    public String sourceName;
    public String sourceId;
    public int taskGroupId;
    public long downloadId;
    /** Where the media was found (j_2 platform code). */
    public int platform;
    /** A copy already on the device (a pre-downloaded image), or null. */
    public String localPath;
    public int width;
    public int height;
    public String tag;
    public String payload;
}
