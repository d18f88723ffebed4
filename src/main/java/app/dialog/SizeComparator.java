/*
 * Orders MediaItem2 objects by pixel area, width times height, largest first.
 */
package app.dialog;

import java.util.Comparator;

import common.Logger2;
import app.model.MediaItem2;

public final class SizeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        MediaItem2 mediaItem21 = (MediaItem2) obj;
        MediaItem2 mediaItem22 = (MediaItem2) obj2;
        Logger2 logger2 = MediaSelectDialogFragment.LOG;
        // The arguments are swapped to give descending order: 1920x1080 (2073600) sorts before
        // 1280x720 (921600). Equal areas compare as 0.
        return Integer.compare(mediaItem22.width * mediaItem22.height, mediaItem21.width * mediaItem21.height);
    }
}
