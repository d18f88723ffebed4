package app.dialog;

import android.view.View;

/** A row of the download-path dialog (DownloadPathFragment): it selects its mode, 1 the app's own folder, 2 the public one. */
public final class PathModeClickListener implements View.OnClickListener {
    public final DownloadPathFragment fragment;
    public final int mode;

    public PathModeClickListener(DownloadPathFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        fragment.setDownloadPathMode(mode);
    }
}
