/*
 * Takes the name entered in a RenameDialog and applies it to the AddToAlbumDialog reached through
 * SettingsHolder, then closes the picker.
 */
package app.dialog;

import com.drasavik.main.model.AlbumWithCoverTask;

import common.ExecutorHolder;

import java.util.ArrayList;

public final class AlbumSelectCallback implements RenameDialog.RenameCallback {
    public final SettingsHolder dialog;
    public final RenameDialog pickerDialog;

    public AlbumSelectCallback(SettingsHolder settingsHolder, RenameDialog renameDialog) {
        this.dialog = settingsHolder;
        this.pickerDialog = renameDialog;
    }

    @Override
    public final void onRename(int i, String str) {
        AddToAlbumDialog addToAlbumDialog = this.dialog.settings;
        ArrayList<AlbumWithCoverTask> arrayList = addToAlbumDialog.albums;
        // When albums exist, the name goes to a background task together with the dialog.
        // Otherwise it becomes the default name, is pushed to the adapter and returned with id 0,
        // and the album dialog closes.
        if (arrayList != null && arrayList.size() > 0) {
            com.applovin.impl.mediation.y_2 task = new com.applovin.impl.mediation.y_2(6, addToAlbumDialog, str);
            ExecutorHolder.executor.execute(task);
        } else {
            addToAlbumDialog.defaultAlbumName = str;
            addToAlbumDialog.adapter.albumName = str;
            addToAlbumDialog.returnSelection(0L, str);
            addToAlbumDialog.dismiss();
        }
        // The picker is dismissed in both branches, allowing state loss so it can close even after
        // state is saved.
        this.pickerDialog.dismissAllowingStateLoss();
    }
}
