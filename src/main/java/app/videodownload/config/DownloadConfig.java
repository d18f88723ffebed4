package app.videodownload.config;

/** Settings of the m3u8 downloader (app.download3.DownloadEngine): where segment work files go. */
public final class DownloadConfig {
    public String cacheRoot;
}
