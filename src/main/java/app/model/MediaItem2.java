package app.model;

import app.downloadtask.DownloadTaskInfo;

/**
 * One media entry of the media-select grid and the image preview: a found image or video (url,
 * size, type) or a local file (path), with its selection state. extra holds the found media's own
 * record (a DownloadTaskInfo or ParsedMediaInfo), task/taskInfo the download it belongs to.
 */
public class MediaItem2 {
    public boolean selected;
    public boolean paused;
    /** 1 image, 2 video. */
    public int mediaType;
    /** Found-media kind: 2 video, 4 other, anything else image. */
    public int type;
    public String url;
    public String path;
    public String filePath;
    public String fileName;
    public String name;
    public String sourceFileName;
    public String mimeType;
    public String thumbnailUrl;
    public String sourceExtra;
    public boolean sourceOption;
    public String referer;
    public String pageUrl;
    public String title;
    public String mediaUrl;
    public String sourceUrl;
    public String authorIconUrl;
    public String key;
    public int width;
    public int height;
    public int loadState;
    public int errorCode;
    public int totalCount;
    public long duration;
    public long size;
    public long date;
    public long createTime;
    public Object extra;
    public DownloadTaskInfo task;
    public DownloadTaskInfo taskInfo;
}
