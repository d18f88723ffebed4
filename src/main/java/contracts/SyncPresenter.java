package contracts;

import android.net.Uri;

import java.util.List;

import app.mvp.PresenterLifecycle;

public interface SyncPresenter extends PresenterLifecycle {
    /**
     * Copies the shared files into the downloads.
     */
    void startImport(List<Uri> uris);
}
