/*
 * Holds a MediaFileInfo together with an int index, both public and mutable.
 */
package app.media.model;

public final class FileRecord {

	public MediaFileInfo info;
	public int index;
}
