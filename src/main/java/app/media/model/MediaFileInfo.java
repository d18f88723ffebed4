/*
 * Mutable public-field record describing one media file, including whether it is marked deleted.
 */
package app.media.model;

import file.storage.FileHandle;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MediaFileInfo {

	public int type;
	public long date;
	public long sizeBytes;
	public FileHandle file;
	public int count;
	public int position;
	public boolean isDeleted = false;

	@Override
	public String toString() {
		// date is read as epoch milliseconds and shown both raw and as yyyy-MM-dd in the default
		// locale.
		return "type: " + type + ", date: " + date + " (" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date) + "), file: " + file.getPath();
	}
}
