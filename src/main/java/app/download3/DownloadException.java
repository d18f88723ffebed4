/*
 * Checked exception for download failures; the one-argument constructor also copies the message
 * into a public field.
 */
package app.download3;

public final class DownloadException extends Exception {

    public String message;

    public DownloadException(final String message) {
        super(message);
        this.message = message;
    }

    public DownloadException(final String message,
                             final Throwable throwable) {
        super(message, throwable);
    }
}
