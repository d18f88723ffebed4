/*
 * Works the same way as BottomSheetLongClickListener. A long press disables dragging of the
 * dialog's bottom sheet, then posts a selection notice carrying the item and its position. The
 * press is consumed in every case.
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

public final class BottomSheetLongClickListenerAlt implements View.OnLongClickListener {
    public final DownloadImageAdapter adapter;
    public final MediaItem2 item;
    public final int position;

    public BottomSheetLongClickListenerAlt(DownloadImageAdapter adapter, MediaItem2 item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The listener is read from the adapter at press time, so it reflects whatever is set at
        // that moment.
        CheckAllStateUpdater listener = this.adapter.selectionListener;
        if (listener != null) {
            Dialog dialog = listener.fragment.getDialog();
            if (dialog != null) {
                FrameLayout view = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (view != null) {
                    BottomSheetBehavior.from(view).setDraggable(false);
                }
            }
            // Posting defers the notice until after this callback has returned, on the looper of
            // the thread that created the Handler.
            new Handler().post(new SelectionNotifyRunnable(listener, this.position, this.item));
        }
        // True marks the long press as handled, so no plain click follows it.
        return true;
    }
}
