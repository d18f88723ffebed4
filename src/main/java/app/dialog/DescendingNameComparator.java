/*
 * Orders MediaItem2 entries by name in descending, case-sensitive String order. The arguments are
 * swapped in compareTo, so an item named "b" sorts before one named "a".
 */
package app.dialog;

import common.Logger2;
import app.model.MediaItem2;

import java.util.Comparator;

public final class DescendingNameComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        MediaItem2 mediaItem1 = (MediaItem2) obj1;
        MediaItem2 mediaItem2 = (MediaItem2) obj2;
        Logger2 logger = MediaSelectDialogFragment.LOG;
        // A null name on either item makes this throw a NullPointerException.
        int comparison = mediaItem2.name.compareTo(mediaItem1.name);
        return comparison;
    }
}
