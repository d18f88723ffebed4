/*
 * Orders SelectedItem entries by the WatermarkType of their task info, highest ordinal first, with
 * a numeric fallback when neither item has a known type.
 */
package app.ui.tasks;

import common.Logger2;
import app.downloadtask.DownloadTaskInfo;
import app.downloadtask.WatermarkType;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter.SelectedItem;

import java.util.Comparator;

public final class DownloadStateComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        SelectedItem selectedItem = (SelectedItem) first;
        SelectedItem selectedItem2 = (SelectedItem) second;
        Logger2 logger2 = ImageAndVideoDownloadSelectPresenter.LOG;
        DownloadTaskInfo info = selectedItem.info;
        WatermarkType status = info.watermarkType;
        WatermarkType unknownStatus = WatermarkType.Unknown;
        // Both items without a known status: compare by retry count, else by size
        if (status == null || status == unknownStatus) {
            DownloadTaskInfo info2 = selectedItem2.info;
            WatermarkType otherStatus = info2.watermarkType;
            // The fallback applies only when both types are null or Unknown; if just the first is,
            // the ordinal comparison below runs, using Unknown's own ordinal or -1 for null.
            if (otherStatus == null || otherStatus == unknownStatus) {
                int otherRetryCount = info2.quality;
                // The quality comparison applies only when both values are non-zero; otherwise
                // fileSize decides, larger first, so sizes 500 and 200 put the 500 item first.
                if (otherRetryCount != 0) {
                    int retryCount = info.quality;
                    if (retryCount != 0) {
                        // The arguments are swapped, so the higher quality sorts first.
                        return Long.compare(otherRetryCount, retryCount);
                    }
                }
                return Long.compare(info2.fileSize, info.fileSize);
            }
        }
        // Null counts as -1, below every ordinal; swapping the arguments gives descending order,
        // so ordinals 2 and 0 put the item with 2 first.
        int ordinal = status == null ? -1 : status.ordinal();
        WatermarkType otherStatus = selectedItem2.info.watermarkType;
        return Integer.compare(otherStatus != null ? otherStatus.ordinal() : -1, ordinal);
    }
}
