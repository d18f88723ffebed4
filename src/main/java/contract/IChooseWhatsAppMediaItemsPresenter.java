/*
 * Requests the WhatsApp media screen makes of its presenter: load the media items, then add a
 * selected set, with or without keeping the original files.
 */
package contract;

import java.util.HashSet;

import app.mvp.PresenterLifecycle;

/**
 * The presenter side of IChooseWhatsAppMediaItemsView.
 */
public interface IChooseWhatsAppMediaItemsPresenter extends PresenterLifecycle {
    void loadMediaItems();

    void addMediaItems(boolean keepOriginalFiles, HashSet selectedItems);
}
