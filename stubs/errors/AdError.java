// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package errors;

/** An ad's failure: what happened and why. */
public class AdError {
    public final String message;
    public final Throwable cause;

    public AdError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static AdError create(String message, Throwable cause) {
        return new AdError(message, cause);
    }
}
