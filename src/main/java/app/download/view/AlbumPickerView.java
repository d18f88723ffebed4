/*
 * Declares the view side of an album picker: the presenter supplies or clears the album list and
 * reads the screen's Context.
 */
package app.download.view;

import android.content.Context;

import com.drasavik.main.model.AlbumWithCoverTask;

import java.util.ArrayList;

import obtarex.PresenterView;

public interface AlbumPickerView extends PresenterView {
    void showAlbumList(ArrayList<AlbumWithCoverTask> albums);

    Context getContext();

    void clearAlbumList();
}
