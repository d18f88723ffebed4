/*
 * Long-click handler that opens a DisplayModeDialog through DownloadFromAppFragment.show2 under
 * the tag "DisplayModeDialogFragment".
 */
package app.browser;

import android.view.View;

import app.dialog.DisplayModeDialog;
import common.Logger2;

public final class DisplayModeLongClickListener implements View.OnLongClickListener {
    public final DownloadFromAppFragment fragment;

    public DisplayModeLongClickListener(DownloadFromAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        Logger2 logger = DownloadFromAppFragment.LOG;
        DisplayModeDialog dialog = DisplayModeDialog.newInstance(0);
        fragment.show2(dialog, "DisplayModeDialogFragment");
        // Returning true consumes the long click, so no ordinary click follows.
        return true;
    }
}
