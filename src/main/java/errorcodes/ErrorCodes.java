package errorcodes;

/** The last error code a download step set. */
public final class ErrorCodes {
    public static volatile int code;

    private ErrorCodes() {
    }
}
