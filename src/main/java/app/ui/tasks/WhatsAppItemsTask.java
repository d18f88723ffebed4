/*
 * Kind 0 applies a finished load to the media-items presenter: it hides the loading dialog, stores
 * the loaded items and count on the presenter, and shows them with the current selection. Any
 * other kind passes an Integer and a Context to a static call.
 */
package app.ui.tasks;

import android.content.Context;

import com.inmobi.media.N5;
import com.drasavik.main.ui.presenter.ChooseWhatsAppMediaItemsPresenter;
import contract.IChooseWhatsAppMediaItemsView;
import listadapter.TypedItems;

public final class WhatsAppItemsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public WhatsAppItemsTask(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ChooseWhatsAppMediaItemsPresenter p = (ChooseWhatsAppMediaItemsPresenter) this.target;
                final ChooseWhatsAppMediaItemsPresenter.LoadResult ui = (ChooseWhatsAppMediaItemsPresenter.LoadResult) this.extra;
                final IChooseWhatsAppMediaItemsView view = p.view;
                // If the view has detached, the result is dropped and the presenter keeps its
                // previous items and count.
                if (view == null) {
                    return;
                }
                view.hideLoadingProgressDialog();
                final TypedItems items = ui.items;
                // Items and count are stored on the presenter before they are shown, so later
                // reads on the presenter match what the view was given.
                p.items = items;
                final int count = ui.count;
                p.count = count;
                view.showWhatsAppItems(items, p.selection, count);
                break;
            }
            default:
                N5.a((Integer) this.target, (Context) this.extra);
        }
    }
}
