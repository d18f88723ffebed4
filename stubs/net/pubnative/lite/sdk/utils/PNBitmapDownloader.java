// Stand-in for an internal class of the PubNative/HyBid ad SDK (not rebuilt): called members only.
// The SDK downloads no creative here; a failed download is only kept.
package net.pubnative.lite.sdk.utils;

public class PNBitmapDownloader {
    public Exception lastError;

    /** Reports a failed download to the downloader's listener (none here). */
    public static void b(PNBitmapDownloader downloader, Exception error) {
        downloader.lastError = error;
    }
}
