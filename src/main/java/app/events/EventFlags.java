package app.events;

import android.util.SparseBooleanArray;

/** The set of event kinds that happened in one round. */
public final class EventFlags {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public void add(int flag) {
        flags.put(flag, true);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }
}
