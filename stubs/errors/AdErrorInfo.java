// Stand-in for the BidMachine MRAID SDK's error (renamed into a plain package; not rebuilt).
package errors;

public class AdErrorInfo {
    public final int code;
    public final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
