/*
 * Checked exception with the standard no-argument, message and cause constructors.
 */
package app.error;

public final class SdkException extends Exception {

    public SdkException() {
        super();
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable throwable) {
        super(throwable);
    }
}
