package api;

/**
 * An error answer of the app's server: its message and its error code.
 */
public class ApiException extends Exception {
    public int errorCode;

    public ApiException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
