/*
 * Groups MediaFileInfo items into sets keyed by a long, creating each set on first request and
 * answering queries across all groups. The sets field must be assigned before any method is
 * called.
 */
package app.lock;

import android.util.LongSparseArray;

import app.media.model.MediaFileInfo;

import java.util.HashSet;
import java.util.Set;

public final class LongKeyedSetMap {
    public LongSparseArray<Set<MediaFileInfo>> sets;

    public Set<MediaFileInfo> getSet(long key)
    {
        Set<MediaFileInfo> items;
        if ((items = sets.get(key)) == null)
        {
            // Stores the new empty set, so later calls with the same key return the same instance
            // for the caller to fill.
            sets.put(key, items = new HashSet<>());
        }
        return items;
    }

    public HashSet getAll() {
        LongSparseArray<Set<MediaFileInfo>> sets = this.sets;
        int size = sets.size();
        // A fresh set, so an item held under several keys appears once, as judged by its equals
        // and hashCode.
        HashSet<MediaFileInfo> items = new HashSet<>();
        for (int index = 0; index < size; index++)
        {
            Set<MediaFileInfo> set = sets.valueAt(index);
            if (set != null)
            {
                items.addAll(set);
            }
        }
        return items;
    }

    public boolean hasItems()
    {
        LongSparseArray<Set<MediaFileInfo>> sets = this.sets;
        for (int index = 0, size = sets.size(); index < size; index++)
        {
            Set<MediaFileInfo> set = sets.valueAt(index);
            if (set != null && set.size() > 0)
            {
                return true;
            }
        }
        return false;
    }
}
