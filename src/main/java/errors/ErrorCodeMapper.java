/*
 * Turns the exception that ended an m3u8 task into one of five numeric failure kinds, testing the
 * most specific exception types first.
 */
package errors;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** The error code a failed m3u8 task keeps: what kind of failure ended it. */
public final class ErrorCodeMapper {
    public static final int UNKNOWN = 1;
    public static final int TIMEOUT = 2;
    public static final int UNKNOWN_HOST = 3;
    public static final int FILE_NOT_FOUND = 4;
    public static final int IO = 5;

    private ErrorCodeMapper() {
    }

    public static int getErrorCode(Exception error) {
        if (error instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (error instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        if (error instanceof FileNotFoundException) {
            return FILE_NOT_FOUND;
        }
        // The three types tested above are all IOException subclasses, so they must come first. A
        // null error matches no instanceof and gives UNKNOWN.
        return error instanceof IOException ? IO : UNKNOWN;
    }
}
