/*
 * Runs one of three deferred callbacks, chosen by an integer code; target carries the receiver and
 * value carries its argument. Code 0 passes a loaded subtitle path on to the search result sheet
 * through the app-context poster. Code 1 re-posts a media event onto the dispatcher's own handler.
 * Any other code commits a chosen album name to the add-to-album dialog and then closes it.
 */
package subtitle2;

import android.os.Handler;

import com.ironsource.zk_2;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

import app.dialog.AddToAlbumDialog;

import common.AppContextHolder;

import media.EventDispatcher;
import media.MediaEvent;
import media.MediaPlayerImpl;

import subtitleui.SubtitleSearchCallback;

public final class MultiCallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object value;

    public MultiCallbackRunnable(int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                SubtitleSearchCallback callback = (SubtitleSearchCallback) target;
                String subtitlePath = (String) value;
                SubtitleSearchResultSheetView sheetView = (SubtitleSearchResultSheetView) callback.view;
                // Wraps the sheet view, the flag true and the path in a zk_2 and posts it through
                // AppContextHolder, not directly on this thread.
                AppContextHolder.post(new zk_2(sheetView, true, subtitlePath));
                break;
            }
            case 1: {
                MediaEvent event = (MediaEvent) value;
                EventDispatcher dispatcher = ((MediaPlayerImpl.InnerListener) target).outer.eventDispatcher;
                Handler handler = dispatcher.handler;
                // With a null handler the event is dropped without any log. Otherwise it is
                // wrapped in an n_2 with code 3 and runs on the handler's thread.
                if (handler != null) {
                    handler.post(new com.adjust.sdk.n_2(3, dispatcher, event));
                }
                break;
            }
            default:
                // The value must be a String. It becomes the dialog default and is mirrored into
                // the adapter before being returned.
                AddToAlbumDialog dialog = (AddToAlbumDialog) target;
                dialog.defaultAlbumName = (String) value;
                dialog.adapter.albumName = dialog.defaultAlbumName;
                // The selection is returned with id 0 and the new name before dismiss closes the
                // dialog.
                dialog.returnSelection(0L, dialog.defaultAlbumName);
                dialog.dismiss();
        }
    }
}
