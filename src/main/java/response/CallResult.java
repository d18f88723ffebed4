package response;

/** The outcome of a PendingCall, handed to its CallListener. */
public class CallResult {
}
