package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.util.StringUtils;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;
import app.contract.DownloadSelectView;

/**
 * Shows the free-storage text on the select view. It does nothing when the presenter has no view.
 */
public final class ShowStorageFreeTask implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    public final long bytes;

    public ShowStorageFreeTask(ImageAndVideoDownloadSelectPresenter imageAndVideoDownloadSelectPresenter, long freeBytes) {
        this.presenter = imageAndVideoDownloadSelectPresenter;
        this.bytes = freeBytes;
    }

    @Override
    public final void run() {
        Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
        ImageAndVideoDownloadSelectPresenter presenter = this.presenter;
        DownloadSelectView selectView = (DownloadSelectView) presenter.view;
        if (selectView != null) {
            selectView.showStorageAvailable(getStorageFreeSizeDescribe(selectView));
        }
    }

    /**
     * Returns "" when the view or its context is missing. Otherwise the formatted byte count fills
     * the single placeholder of storage_free.
     */
    private String getStorageFreeSizeDescribe(DownloadSelectView selectview) {
        if (selectview != null) {
            Context context = selectview.getContext();
            if (context != null) {
                Object[] formatFreeSize = new Object[1];
                formatFreeSize[0] = StringUtils.formatBytes(1, this.bytes);
                return String.format(context.getString(R.string.storage_free), formatFreeSize);
            }
        }
        return "";
    }
}
