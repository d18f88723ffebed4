/*
 * Declares what an album list screen offers its presenter: toggling empty and content states,
 * showing the albums and their count, updating single items or ranges with a payload value,
 * scrolling to a position, animating, and showing string-resource messages.
 */
package app.download.view;

import android.content.Context;

import com.drasavik.main.model.AlbumWithCoverTask;

import java.util.ArrayList;

import obtarex.PresenterView;

public interface AlbumListView extends PresenterView {
    void showEmpty();

    void showContent();

    void animateTo(float first, float second, float third, int value);

    void showAlbums(ArrayList<AlbumWithCoverTask> albums);

    void showItemCount(int count);

    void showMessage(int messageStringId);

    void updateItemRange(int start, int count, int payloadIdentity);

    Context getContext();

    void showPosition(int position);

    void hideEmpty();

    void updateItem(int position, int payloadIdentity);
}
