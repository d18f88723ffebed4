/*
 * Routes a boolean to one of two receivers depending on kind. Kind 0 treats target as a
 * DownloadedListPresenter and sets the loading state on its view. Every other kind treats target
 * as an Executable and calls execute(flag).
 */
package app.ui.task;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import app.util.Executable;
import app.download.view.DownloadedTasksView;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;

        switch (kind) {
            case 0: {
                // The caller must pass a DownloadedListPresenter with kind 0; any other target
                // type throws ClassCastException here.
                DownloadedListPresenter presenter = (DownloadedListPresenter) target;
                DownloadedTasksView view = (DownloadedTasksView) presenter.view;
                // A presenter without an attached view ignores the flag.
                if (view != null) {
                    view.setLoadingState(flag);
                }
                break;
            }
            default: {

                ((Executable) target).execute(flag);
                break;
            }
        }
    }
}
