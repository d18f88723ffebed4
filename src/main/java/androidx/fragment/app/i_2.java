/*
 * A runnable whose kind picks the action: only kind 2 does anything, casting first to the photo
 * viewer presenter and second to a downloaded task, and every other kind returns without effect.
 */
package androidx.fragment.app;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import contract.DownloadTaskPhotoView;

/** Merged main-thread runnable (kind, presenter, task): kind 2 shows the photo viewer's current task (its info bar). */
public final class i_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public i_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                DownloadTaskPhotoViewPresenter presenter = (DownloadTaskPhotoViewPresenter) first;
                DownloadTaskPhotoView view = (DownloadTaskPhotoView) presenter.view;
                DownloadedTaskData task = (DownloadedTaskData) second;
                // A null view or a null task skips the display instead of failing with a
                // NullPointerException.
                if (view == null || task == null) {
                    return;
                }
                view.showTaskInfo(task);
                return;
            }
            default:
                return;
        }
    }
}
