package app.videodownload.utils;

import app.videodownload.config.DownloadConfig;

/** The m3u8 downloader's settings, reachable without the engine (set at start-up). */
public final class DownloadUtils {
    public static DownloadConfig config;
}
