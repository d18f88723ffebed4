// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** The types of file the SDK's placements take. */
public final class Constants {
    public static final String[] IMAGE_MIME_TYPES = {"image/jpeg", "image/jpg", "image/gif", "image/png"};
    public static final String[] VIDEO_MIME_TYPES = {"video/mp4", "video/3gpp", "video/3gpp2", "video/x-m4v", "video/quicktime"};
}
