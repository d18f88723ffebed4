package callbacks;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import app.permission.PermissionRequester;

/**
 * The downloaded list's storage permission answer: once granted, the list is loaded again so files
 * on shared storage show.
 */
public class StoragePermissionCallback implements PermissionRequester.Callback {
    public final DownloadedListPresenter presenter;
    public final PermissionRequester permissionRequester;

    public StoragePermissionCallback(DownloadedListPresenter presenter, PermissionRequester permissionRequester) {
        this.presenter = presenter;
        this.permissionRequester = permissionRequester;
    }

    @Override
    public void onResult(boolean isAllGranted) {
        if (isAllGranted && presenter.loadOptions != null) {
            presenter.startLoad(presenter.loadOptions, -1L);
        }
    }
}
