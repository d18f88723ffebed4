package app.videodownload.utils;

import android.content.Context;

/** The application context the m3u8 downloader works in (set at start-up). */
public final class ContextUtils {
    public static Context context;
}
