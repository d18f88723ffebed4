/*
 * Comparator whose element type depends on mode: mode 0 orders Map entries by their SortKey
 * values, mode 1 orders ListModel.ListEntry by weight, and any other mode orders MediaItem2 by
 * key.
 */
package app.download2;

import common.Logger2;
import app.dialog.MediaSelectDialogFragment;
import app.model.MediaItem2;
import app.settings3.ListModel;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                Map.Entry entry1 = (Map.Entry) o1;
                Map.Entry entry2 = (Map.Entry) o2;
                // The operands are swapped to give descending order: priority 2 sorts before 1,
                // and with equal priorities timestamp 200 sorts before 100.
                int priDiff = Integer.compare(((DownloadedTaskController.SortKey)entry2.getValue()).priority, ((DownloadedTaskController.SortKey)entry1.getValue()).priority);
                return priDiff == 0 ? Long.compare(((DownloadedTaskController.SortKey)entry2.getValue()).timestamp, ((DownloadedTaskController.SortKey)entry1.getValue()).timestamp) : priDiff;
            }
            case 1: {
                ListModel.ListEntry entry = (ListModel.ListEntry) o1;
                // Descending by weight, so weight 5 sorts before weight 3.
                return Integer.compare(((ListModel.ListEntry)o2).weight, entry.weight);
            }
            default: {
                MediaItem2 item1 = (MediaItem2) o1;
                MediaItem2 item2 = (MediaItem2) o2;
                Logger2 logger = MediaSelectDialogFragment.LOG;
                // Ascending by the natural order of key, through its compareTo.
                int lngDiff = item1.key.compareTo(item2.key);
                return lngDiff;
            }
        }
    }
}
