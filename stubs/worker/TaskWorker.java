// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package worker;

/** Runs an ad SDK task; its listener hears when the task is done. */
public class TaskWorker {
    public interface Listener {
        void onTaskFinished();
    }

    public Listener listener;

    public static class Callback {
        public final TaskWorker outer;

        public Callback(TaskWorker outer) {
            this.outer = outer;
        }
    }
}
