/*
 * Sorts SelectedGroup entries by getDuration, longest first, then by item count, most first.
 */
package app.ui.tasks;

import common.Logger2;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter.SelectedGroup;

import java.util.Comparator;

public final class ImageVideoSizeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SelectedGroup selectedGroup = (SelectedGroup) first;
        SelectedGroup selectedGroup2 = (SelectedGroup) second;
        Logger2 logger2 = ImageAndVideoDownloadSelectPresenter.LOG;
        // Descending order, ties broken by the larger group first
        int result = Long.compare(selectedGroup.getDuration(), selectedGroup2.getDuration()) * (-1);
        if (result == 0) {
            result = Integer.compare(selectedGroup.items.size(), selectedGroup2.items.size()) * (-1);
        }
        return result;
    }
}
