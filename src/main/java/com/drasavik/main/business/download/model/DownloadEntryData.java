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
}
