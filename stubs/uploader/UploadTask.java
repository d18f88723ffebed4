// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package uploader;

/** An upload of the SDK's stored events; store holds what is still to send. */
public class UploadTask {
    public static class Store {
        public void reset() {
        }
    }

    public final Store store = new Store();
}
