/*
 * Orders File objects by file name ignoring case, so "b.srt" sorts before "C.srt".
 */
package subtitle2;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    public FileNameComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        File a1 = (File) a;
        File a2 = (File) b;
        return a1.getName().compareToIgnoreCase(a2.getName());
    }
}
