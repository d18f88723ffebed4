/*
 * Handles a tap on an album row. If the adapter currently holds a settings dialog holder, the
 * listener passes the tapped album's id and name back through the add-to-album dialog. It then
 * dismisses that dialog even if its state has already been saved. With no holder, the tap does
 * nothing.
 */
package app.download4;

import android.view.View;

import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import app.dialog.AddToAlbumDialog;
import app.dialog.SettingsHolder;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumWithCoverTask album;
    public final AlbumListAdapter controller;

    public AlbumClickListener(AlbumListAdapter controller, AlbumWithCoverTask album) {
        this.controller = controller;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        SettingsHolder dialog = this.controller.dialog;
        if (dialog != null) {
            AddToAlbumDialog settings = dialog.settings;
            Album albumInfo = this.album.album;
            settings.returnSelection(albumInfo.albumId, albumInfo.name);
            settings.dismissAllowingStateLoss();
        }
    }
}
