package aderror;

/**
 * An ad failure: its code and a message for logs and measurement.
 */
public class AdErrorInfo {
    public final int code;
    public final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdErrorInfo{code=" + code + ", message='" + message + "'}";
    }
}
