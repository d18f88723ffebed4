/*
 * Packs two orderings into one raw Comparator, with kind fixed at construction;
 * SubtitleFileBrowser uses kind 0 to sort subtitle File objects, while other kinds order c_2.b_2
 * records on three fields.
 */
package subtitle2;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator for sorting files by name (case-insensitive, kind 0)
 * or player UI entries (other kinds)
 */
public final class FileNameComparator2 implements Comparator {
    public final int kind;

    public FileNameComparator2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                File f1 = (File) o1;
                File f2 = (File) o2;
                // Case is ignored, so "b.srt" sorts after "A.srt"; a null element throws
                // NullPointerException.
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
            default: {
                com.google.android.exoplayer2.ui.c_2.b_2 first = (com.google.android.exoplayer2.ui.c_2.b_2) o1;
                com.google.android.exoplayer2.ui.c_2.b_2 second = (com.google.android.exoplayer2.ui.c_2.b_2) o2;
                // The arguments are swapped so b sorts descending (an entry with b of 3 comes
                // before one with 1); ties fall back to ascending c, then ascending d.
                int compare = Integer.compare(second.b, first.b);
                if (compare == 0) {
                    compare = first.c.compareTo(second.c);
                    if (compare == 0) {
                        compare = first.d.compareTo(second.d);
                    }
                }
                return compare;
            }
        }
    }
}
