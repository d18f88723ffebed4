package app.results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.downloaded.list.DownloadedAlbumListFragment;

/** Back from a screen launched by the folder list: on RESULT_OK the folders reload. */
public final class DownloadImageListener implements ActivityResultCallback<ActivityResult> {
    public final DownloadedAlbumListFragment fragment;

    public DownloadImageListener(DownloadedAlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result != null && result.getResultCode() == -1 && fragment.isAdded()) {
            fragment.loadAlbums();
        }
    }
}
