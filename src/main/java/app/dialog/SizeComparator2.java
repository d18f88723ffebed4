/*
 * Orders MediaItem2 entries by size, smallest first, using Long.compare, which avoids the overflow
 * that subtracting two longs can cause. For sizes 10 and 3, it returns a positive value, so 3
 * sorts first.
 */
package app.dialog;

import common.Logger2;
import app.model.MediaItem2;

import java.util.Comparator;

public final class SizeComparator2 implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        MediaItem2 mediaItem1 = (MediaItem2) obj1;
        MediaItem2 mediaItem2 = (MediaItem2) obj2;
        Logger2 logger = MediaSelectDialogFragment.LOG;
        int compare = Long.compare(mediaItem1.size, mediaItem2.size);
        return compare;
    }
}
