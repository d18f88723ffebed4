package app.events;

import android.util.SparseBooleanArray;

/** The set of event kinds that happened in one round. */
public final class EventFlags {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public void add(int flag) {
        flags.put(flag, true);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    /** The same kinds as media3's flag set. */
    public androidx.media3.common.FlagSet toFlagSet() {
        androidx.media3.common.FlagSet.Builder builder = new androidx.media3.common.FlagSet.Builder();
        for (int i = 0; i < flags.size(); i++) {
            if (flags.valueAt(i)) {
                builder.add(flags.keyAt(i));
            }
        }
        return builder.build();
    }

    public int size() {
        return flags.size();
    }
}
