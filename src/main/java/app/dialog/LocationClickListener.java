package app.dialog;

import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import app.util2.StorageUtils;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The rows and the save button of the download-location dialog (DownloadLocationDialog): kind 0
 * internal storage, 1 SD card (only when one can be written), 2 USB (never detected here), 3 save.
 * As a Runnable (kind 4, on its own thread) it reads the free and total space of the storages and
 * shows them.
 */
public final class LocationClickListener implements View.OnClickListener, Runnable {
    public final DownloadLocationDialog dialog;
    public final int kind;

    public LocationClickListener(DownloadLocationDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DownloadLocationDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.location = 0;
                dialog.refreshLocationViews();
                return;
            case 1:
                if (DownloadLocationDialog.canWriteToExternalStorage()) {
                    dialog.location = 1;
                    dialog.refreshLocationViews();
                } else {
                    Toast.makeText(view.getContext(), R.string.not_detected, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                Toast.makeText(view.getContext(), R.string.not_detected, Toast.LENGTH_SHORT).show();
                return;
            default:
                // Saved: the listener takes the choice (closed any other way, the dialog tells it of a cancel).
                dialog.notifyEnabled = false;
                dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void run() {
        final long[] internal = space(StorageUtils.getPrimaryStorage());
        final long[] sdCard = DownloadLocationDialog.canWriteToExternalStorage() ? space(StorageUtils.getSecondaryStorage()) : null;
        final View root = dialog.getView();
        if (root == null) {
            return;
        }
        root.post(new Runnable() {
            @Override
            public void run() {
                if (dialog.getContext() == null) {
                    return;
                }
                show(internal, dialog.internalStorageStatus, dialog.internalStorageProgress);
                if (sdCard != null) {
                    show(sdCard, dialog.sdCardStatus, dialog.sdCardProgress);
                }
            }
        });
    }

    /** Free and total bytes of the volume at path, or null when it cannot be read. */
    private static long[] space(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            StatFs statFs = new StatFs(path);
            return new long[]{statFs.getAvailableBytes(), statFs.getTotalBytes()};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void show(long[] space, TextView status, ProgressBar progress) {
        if (space == null || status == null || space[1] <= 0) {
            return;
        }
        status.setText(Formatter.formatShortFileSize(dialog.getContext(), space[0]) + " / "
                + Formatter.formatShortFileSize(dialog.getContext(), space[1]));
        if (progress != null) {
            progress.setProgress((int) ((space[1] - space[0]) * 100 / space[1]));
        }
    }
}
