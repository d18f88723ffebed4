// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package task;

import java.util.concurrent.Executor;

/** A queue of tasks run one by one on its executor. */
public class TaskQueue {
    public Executor executor;
}
