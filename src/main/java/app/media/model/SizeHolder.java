/*
 * Holds one mutable byte count in a public field.
 */
package app.media.model;

public final class SizeHolder {

	public long byteCount;
}
