package deferred;

import java.util.ArrayList;

/** Tasks a fragment queues until it is resumed; run then in order and dropped. */
public final class DeferredTaskQueue {
    public static final class Entry {
        public Runnable task;
        public Object args;
    }

    public final ArrayList<Entry> entries = new ArrayList<>();

    public void runAll() {
        ArrayList<Entry> due = new ArrayList<>(entries);
        entries.clear();
        for (Entry entry : due) {
            entry.task.run();
        }
    }
}
