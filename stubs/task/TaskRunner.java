// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package task;

public class TaskRunner {
    /** Told when a queued task has run, so the next one may start. */
    public interface Callback {
        void onTaskDone();
    }
}
