/*
 * Handles a long press on a media item in the bottom-sheet dialog by turning off dragging of that
 * sheet and then queuing a selection notice for the pressed item and its position. The press is
 * consumed even when the adapter has no selection listener.
 */
package app.download4;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import pdownloader.social.media.saver.video.downloader.R;

import app.dialog.CheckAllStateUpdater;
import app.dialog.SelectionNotifyRunnable;
import app.model.MediaItem2;

public final class BottomSheetLongClickListener implements View.OnLongClickListener {
    public final DownloadImageAdapter adapter;
    public final MediaItem2 item;
    public final int position;

    public BottomSheetLongClickListener(DownloadImageAdapter adapter, MediaItem2 item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        CheckAllStateUpdater listener = this.adapter.selectionListener;
        if (listener != null) {
            Dialog dialog = listener.fragment.getDialog();
            if (dialog != null) {
                FrameLayout view = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (view != null) {
                    // Each null check ends the lookup at the first missing step (the dialog, then
                    // the sheet view), but the notice below is still posted in those cases.
                    BottomSheetBehavior.from(view).setDraggable(false);
                }
            }
            // new Handler() uses the calling thread's looper, so the notice runs in a later pass
            // of that loop, after this callback returns.
            new Handler().post(new SelectionNotifyRunnable(listener, this.position, this.item));
        }
        // Returning true consumes the long press, so no ordinary click is delivered for it.
        return true;
    }
}
