/*
 * Handles one click in one of two ways, chosen by type. With type 0, first is an album bottom
 * sheet and second holds the selected ids, which go to the list presenter's moveTasksToAlbum. With
 * any other type, first is a feedback image adapter and second is one of its view holders, and the
 * click removes that holder's image.
 */
package app.downloaded.list;

import contract.DownloadedListPresenterContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import obtarex.PresenterHolder;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public RemoveItemClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                DownloadedListFragment.BottomBarMoreInAlbumFragment fragment = (DownloadedListFragment.BottomBarMoreInAlbumFragment) this.first;
                long[] ids = (long[]) this.second;
                // Outside a DownloadedListFragment the sheet only closes.
                if (!(fragment.getParentFragment() instanceof DownloadedListFragment)) {
                    fragment.dismissAllowingStateLoss();
                    return;
                }

                // Null or empty ids return early with the sheet left open.
                if (ids == null || ids.length < 1) {
                    return;
                }

                DownloadedListFragment parentFragment = (DownloadedListFragment) fragment.getParentFragment();
                PresenterHolder<DownloadedListPresenterContract> holder = parentFragment.presenterHolder;
                DownloadedListPresenterContract presenter = holder.getOrCreatePresenter();
                // Every selected task leaves this album (for no album) and stays downloaded.
                presenter.moveTasksToAlbum(ids, parentFragment.albumId, 0);

                parentFragment.setEditModeIfChanged(false);

                fragment.dismissAllowingStateLoss();

                return;
            default:
                AdvancedFeedbackActivity.ImageAdapter adapter = (AdvancedFeedbackActivity.ImageAdapter) this.first;
                AdvancedFeedbackActivity.ImageViewHolder viewHolder = (AdvancedFeedbackActivity.ImageViewHolder) this.second;

                // The binding position is read at click time because earlier removals shift rows.
                // NO_POSITION means the holder is not bound to a row, so the click is ignored.
                int position = viewHolder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    adapter.images.remove(position);
                    // At position 3 the row is rebound in place with notifyItemChanged. At any
                    // other position, notifyItemRemoved takes the row out and shifts later rows
                    // up.
                    if (position == 3) {
                        adapter.notifyItemChanged(position);
                    } else {
                        adapter.notifyItemRemoved(position);
                    }
                }
        }

    }
}
