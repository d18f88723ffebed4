/*
 * Serves two unrelated roles through the same two untyped fields. As a permission callback, the
 * fields hold a DownloadingListPresenter and a PermissionRequester; as a Task continuation, they
 * hold a c_2 and a HashMap. Each method casts the fields to its own pair, so an instance must be
 * used only in the role that matches what it was built with.
 */
package app.ui.tasks;

import common.Logger2;
import app.permission.PermissionRequester;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.c_2;
import com.drasavik.main.ui.presenter.DownloadingListPresenter;

import java.util.HashMap;

public final class DownloadingListCallback implements PermissionRequester.Callback, Continuation {
    public final Object presenter;
    public final Object selection;

    public DownloadingListCallback(Object first, Object second) {
        this.presenter = first;
        this.selection = second;
    }

    @Override
    public void onResult(boolean granted) {
        DownloadingListPresenter downloadingListPresenter = (DownloadingListPresenter) this.presenter;
        PermissionRequester selectDialog = (PermissionRequester) this.selection;
        if (granted) {
            Logger2 logger2 = DownloadingListPresenter.logger;
            // On grant, the presenter re-runs its storage permission check with the same
            // requester.
            downloadingListPresenter.checkStoragePermission(selectDialog);
            return;
        }
        // On refusal the permission-requested flag is cleared and the view's reminders are refreshed.
        downloadingListPresenter.permissionRequested = false;
        ((contract.Presenter) downloadingListPresenter.view).onPresenterReady();
    }

    @Override
    public Object then(Task task) {
        // Delegates to c_2.c with the finished task, 0L and the map, and that call's return value
        // becomes the continuation's result.
        return ((c_2) this.presenter).c(task, 0L, (HashMap) this.selection);
    }
}
