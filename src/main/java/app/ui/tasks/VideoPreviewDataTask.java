/*
 * Same shape as the photo viewer's runnable, but for the video preview. Kind 0 looks up the
 * presenter's view when run executes and, if both the view and the task are present, shows the
 * task's file details on it.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import contract.DownloadTaskVideoPreviewView;

/** Merged main-thread runnable (kind, presenter, task): kind 0 shows the details of the video preview's task. */
public final class VideoPreviewDataTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public VideoPreviewDataTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // first must be a DownloadTaskVideoPreviewPresenter, or the cast fails; only the
                // view and second are checked for null, not first.
                DownloadTaskVideoPreviewView view = (DownloadTaskVideoPreviewView) ((DownloadTaskVideoPreviewPresenter) first).view;
                if (view != null && second != null) {
                    view.showFileDetails((DownloadedTaskData) second);
                }
                return;
            }
            default:
                return;
        }
    }
}
