package callbacks;

/**
 * An event that event listeners receive and only check by type.
 */
public interface DownloadCallback {
}
