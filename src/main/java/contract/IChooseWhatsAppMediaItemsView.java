/*
 * Callbacks the WhatsApp media screen gets from its presenter: a loading dialog, the items with
 * their selection state, transfer progress and the final result.
 */
package contract;

import android.content.Context;

import app.lock.LongKeyedSetMap;
import listadapter.TypedItems;
import obtarex.PresenterView;

/** The WhatsApp media screen as its presenter sees it. */
public interface IChooseWhatsAppMediaItemsView extends PresenterView {
    Context getContext();

    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();

    /**
     * mediaCount is passed apart from mediaItems, so the view does not have to count the typed
     * items itself.
     */
    void showWhatsAppItems(TypedItems mediaItems, LongKeyedSetMap selectionManager, int mediaCount);

    /**
     * Progress of an add, given as item index out of item count and as bytes out of total bytes.
     */
    void updateTransferProgress(int itemIndex, int itemCount, long itemBytes, long totalBytes);

    /**
     * The number of completed items out of all items tried.
     */
    void showTransferFilesResult(int countComplete, int countTotal);
}
