/*
 * Chooses between two orderings by the kind given at construction: FileEntry items compared by
 * name, or c_2.b_2 records compared on three keys in turn.
 */
package subtitle2;

import model.FileEntry;

import java.util.Comparator;

/**
 * Comparator for file entries (simple alphabetical, kind 0)
 * or player UI entries (other kinds)
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                FileEntry item1 = (FileEntry) o1;
                FileEntry item2 = (FileEntry) o2;
                // A null name on either entry throws NullPointerException, so every FileEntry must
                // have its name set before sorting.
                return item1.name.compareToIgnoreCase(item2.name);
            }
            default: {
                com.google.android.exoplayer2.ui.c_2.b_2 first = (com.google.android.exoplayer2.ui.c_2.b_2) o1;
                com.google.android.exoplayer2.ui.c_2.b_2 second = (com.google.android.exoplayer2.ui.c_2.b_2) o2;
                // Each key compares second to first, so a, c and d all sort descending, unlike
                // FileNameComparator2, which reverses only its first key.
                int compare = Integer.compare(second.a, first.a);
                if (compare == 0) {
                    compare = second.c.compareTo(first.c);
                    if (compare == 0) {
                        compare = second.d.compareTo(first.d);
                    }
                }
                return compare;
            }
        }
    }
}
