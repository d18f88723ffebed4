/*
 * Holder for a media item's file handle, title, address and MIME type.
 */
package app.downloadtask;

import file.storage.FileHandle;

public final class MediaSourceInfo {
    public FileHandle file;
    public String title;
    public String url;
    public String mimeType;
}
