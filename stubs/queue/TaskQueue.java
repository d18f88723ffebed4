// Stand-in for an internal class of an ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package queue;

import java.util.ArrayList;
import java.util.List;

import work.WorkItem;

/** Work items waiting to be done. */
public class TaskQueue {
    public final List<WorkItem> items = new ArrayList<>();

    public synchronized void enqueue(WorkItem item) {
        items.add(item);
    }
}
