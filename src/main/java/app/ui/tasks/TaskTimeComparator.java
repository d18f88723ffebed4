/*
 * Sort order for download task lists that compares raw objects, which must be DownloadTaskInfo
 * instances or the casts throw.
 */
package app.ui.tasks;

import common.Logger2;
import app.downloadtask.DownloadTaskInfo;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.util.Comparator;

/**
 * Orders DownloadTaskInfo items by createdTime, smallest first.
 */
public final class TaskTimeComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        DownloadTaskInfo downloadImageTaskInfo = (DownloadTaskInfo) o1;
        DownloadTaskInfo downloadImageTaskInfo2 = (DownloadTaskInfo) o2;
        Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
        // Long.compare avoids the overflow that subtracting and casting to int could cause; equal
        // times return 0, so their relative order is left to the sort.
        return Long.compare(downloadImageTaskInfo.createdTime, downloadImageTaskInfo2.createdTime);
    }
}
