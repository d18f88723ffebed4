/*
 * Picks a branch by action and casts presenter and data differently in each. Code 0 treats them as
 * a photo-view presenter and a downloaded task, and calls copyTitle on the presenter's view. Every
 * other code treats them as a listener entry and a media event, and passes the event to a_2.a with
 * a value reached through the entry's listener. The caller must pair each action with the matching
 * argument types, or run throws ClassCastException.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import contract.DownloadTaskPhotoView;
import dispatch.ListenerEntry;
import event.MediaEvent;
import v4.MediaUtil;

/** Action 0 copies the task's title from the photo view (its copy-text menu); any other action dispatches a media event. */
public final class DownloadPhotoUpdateRunnable implements Runnable {

    /**
     * Only 0 is tested; every other value falls through to the media branch.
     */
    public final int action;
    public final Object presenter;
    public final Object data;

    public DownloadPhotoUpdateRunnable(int action, Object presenter, Object data) {
        this.action = action;
        this.presenter = presenter;
        this.data = data;
    }

    @Override public void run() {
        switch (action) {
            case 0: {
                DownloadTaskPhotoViewPresenter p = (DownloadTaskPhotoViewPresenter) presenter;
                DownloadedTaskData task = (DownloadedTaskData) data;
                DownloadTaskPhotoView view = (DownloadTaskPhotoView)
                        p.view;
                // With no view attached, nothing is copied and run ends quietly.
                if (view == null) return;
                        view.copyTitle(task);
                break;
            }
            default: {
                ListenerEntry entry = (ListenerEntry) presenter;
                MediaEvent callback = (MediaEvent) data;
                androidx.media3.exoplayer.c_2.b_2 listener = entry.listener;
                String info = MediaUtil.DEVICE_INFO;
                // The listener is read from the entry at run time, not when the runnable was
                // built.
                androidx.media3.exoplayer.c_2.a_2.a(listener.this$0.G, callback);
                break;
            }
        }
    }
}
