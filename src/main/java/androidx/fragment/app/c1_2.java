package androidx.fragment.app;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import contract.DownloadTaskVideoPreviewView;

/** Merged main-thread runnable (kind, presenter, task): kind 2 opens the rename dialog for the video preview's task. */
public final class c1_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public c1_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                DownloadTaskVideoPreviewView view = (DownloadTaskVideoPreviewView) ((DownloadTaskVideoPreviewPresenter) first).view;
                if (view != null && second != null) {
                    view.showRenameDialog((DownloadedTaskData) second);
                }
                return;
            }
            case 3:
                // The video view's player reported an error: handled like its idle-with-error state.
                new app.ui.tasks.PresenterTaskRunnable(1, first, second).run();
                return;
            default:
                return;
        }
    }
}
