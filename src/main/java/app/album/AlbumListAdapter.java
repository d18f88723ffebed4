/*
 * Adapts a list of albums with their cover tasks into a recycler view that also hosts native ads,
 * in one of four layouts chosen by displayMode, with an optional multi-select mode. Callers supply
 * data through setAlbums, which diffs against the current list when both lists exist and otherwise
 * rebinds everything. Each bound row gets click listeners that route taps back through the
 * adapter's listener field. Selection changes are redrawn with the payloadLock payload, so only
 * the select and more buttons of affected rows are refreshed instead of the whole row.
 */
package app.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.w_2;
import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.loader.AuthorIconLoader;
import app.ads.recycler.NativeAdRecyclerAdapter;
import resources.ResourceUtils;
import util.NumberPadder;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public final class AlbumListAdapter extends AlbumListAdapterBase implements ThinkRecyclerView.EmptyAware {

    /**
     * When true, rows hide the more button and show a select toggle, as applied in
     * updateSelectionIcon. SelectToggleClickListener ignores taps while it is false.
     */
    public boolean selectionMode = false;
    /**
     * Set through setDataLoaded. isEmpty needs it to be true, so zero albums with this flag false
     * still count as not empty.
     */
    public boolean dataLoaded;
    /**
     * Replaced whole by setAlbums and null before the first call. getDataItemCount, getAlbumId and
     * getAllItems treat null as an empty list.
     */
    public ArrayList<AlbumWithCoverTask> albums;
    public final Context context;
    /**
     * Receives row taps and more-button taps. When it is null, both click listeners do nothing.
     */
    public OnAlbumActionListener listener;

    /**
     * The displayMode stored here decides the view type of every data row through
     * getDataItemViewType.
     */
    public AlbumListAdapter(int displayMode, Context context) {
        super(18);
        this.displayMode = displayMode;
        this.context = context;
    }

    /**
     * Tells DiffUtil how two album lists differ: rows are the same item when their album ids
     * match, and unchanged when every shown field and sort setting matches.
     */
    public static final class AlbumDiffCallback extends NativeAdRecyclerAdapter.AdAwareDiffCallback {

        public final List<AlbumWithCoverTask> newAlbums;
        public final List<AlbumWithCoverTask> oldAlbums;

        public AlbumDiffCallback(ArrayList oldList, ArrayList newList) {
            super(18);
            this.oldAlbums = oldList;
            this.newAlbums = newList;
        }

        @Override
        public final boolean areDataContentsTheSame(int oldPosition, int newPosition) {
            AlbumWithCoverTask oldTask = ((AlbumWithCoverTask) this.oldAlbums.get(oldPosition));
            AlbumWithCoverTask newTask = ((AlbumWithCoverTask) this.newAlbums.get(newPosition));
            Album oldAlbum = oldTask.album;
            Album newAlbum = newTask.album;
            // Compares each field a row depends on, plus sortType and displayModeGroup. For
            // example, renaming an album from "Trips" to "Trip" with the same id is reported as a
            // change to the same item, so the row is rebound in place rather than removed and
            // reinserted.
            if (TextUtils.equals(oldAlbum.name, newAlbum.name) && oldAlbum.childFileCount == newAlbum.childFileCount && oldAlbum.coverTaskId == newAlbum.coverTaskId && oldAlbum.highlight == newAlbum.highlight && oldAlbum.sortType == newAlbum.sortType && oldAlbum.displayModeGroup.equals(newAlbum.displayModeGroup)) {
                return true;
            }
            return false;
        }

        @Override
        public final boolean areDataItemsTheSame(int oldPosition, int newPosition) {
            Album oldAlbum = ((AlbumWithCoverTask) this.oldAlbums.get(oldPosition)).album;
            Album newAlbum = ((AlbumWithCoverTask) this.newAlbums.get(newPosition)).album;
            // Identity is the album id alone, so an album that changes position in the list is
            // reported as a move.
            return oldAlbum.albumId == newAlbum.albumId;
        }

        @Override
        public final Object getDataChangePayload(int oldPosition, int newPosition) {
            // Returns no partial payload, so a changed row goes through the full
            // bindDataViewHolder rather than the payload path.
            return null;
        }

        @Override
        public final int getNewDataCount() {
            return this.newAlbums.size();
        }

        @Override
        public final int getOldDataCount() {
            return this.oldAlbums.size();
        }
    }

    /**
     * Callbacks for taps on a row and on its more button, each given the album bound to that row.
     */
    public interface OnAlbumActionListener {
        void onAlbumMoreClick(AlbumWithCoverTask album);
        void onAlbumItemClick(AlbumWithCoverTask album);
    }

    /**
     * Caches the row's subviews once. findViewById returns null for ids a layout lacks, and
     * updateSelectionIcon checks selectButton for null before touching the buttons.
     */
    public static class AlbumViewHolder extends NativeAdRecyclerAdapter.DataViewHolder {
        public final TextView fileCount;
        public final ImageView moreButton;
        public final View redDot;
        public final ImageView selectButton;
        public final ImageView thumbnail;
        public final TextView titleView;

        public AlbumViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);
            this.fileCount = (TextView) view.findViewById(R.id.tv_file_count);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.moreButton = (ImageView) view.findViewById(R.id.img_more);
            this.redDot = view.findViewById(R.id.img_red_dot);
            this.selectButton = (ImageView) view.findViewById(R.id.img_select);
        }
    }

    /**
     * The grid and compact holders add nothing of their own; they differ only in the layout passed
     * in by createDataViewHolder.
     */
    public static final class AlbumGridViewHolder extends AlbumListAdapter.AlbumViewHolder {
        public AlbumGridViewHolder(View view) {
            super(view);
        }
    }

    public static final class AlbumCompactViewHolder extends AlbumListAdapter.AlbumViewHolder {
        public AlbumCompactViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Maps a data position to its album id and returns 0 when the list is null or the position is
     * out of range. For example, position 5 in a three-album list gives 0.
     */
    public final Long getAlbumId(int position) {
        List albumList = this.albums;
        if (albumList != null && position >= 0 && position < albumList.size()) {
            return ((AlbumWithCoverTask) this.albums.get(position)).album.albumId;
        } else {
            return 0L;
        }
    }
    public final void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /** Empty only once the albums are loaded, so the empty view does not flash while loading. */
    @Override
    public final boolean isEmpty() {
        return dataLoaded && getDataItemCount() <= 0;
    }

    /**
     * Diffs only when both the old and the new list exist. The first load, or passing null, falls
     * back to a full refresh, and a null list then counts as zero items. The diff is computed
     * synchronously on the calling thread.
     */
    public final void setAlbums(ArrayList<AlbumWithCoverTask> newAlbums) {
        ArrayList oldAlbums = this.albums;
        if (oldAlbums != null && newAlbums != null) {
            AlbumListAdapter.AlbumDiffCallback callback = new AlbumListAdapter.AlbumDiffCallback(oldAlbums, newAlbums);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
            // Assigned before dispatchUpdatesTo so that the change callbacks, and the counts and
            // binds they trigger, read the new list.
            this.albums = newAlbums;
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.albums = newAlbums;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public final int getDataItemCount() {
        List albumList = this.albums;
        return albumList != null ? albumList.size() : 0;
    }

    @Override
    public final int getDataItemViewType(int position) {
        // Maps the value w_2.a returns for displayMode to view types 1 to 4: 0 gives 1, 1 gives 2,
        // 2 gives 3 and 3 gives 4. These match the cases in createDataViewHolder, and any other
        // value throws.
        int mode = w_2.a(this.displayMode);
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode == 3) {
                        return 4;
                    } else {
                        throw new IllegalArgumentException("Unknown display mode: " + w_2.a(this.displayMode));
                    }
                } else {
                    return 3;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    @Override
    public final void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Looks the album up by data position. The position and task are captured by the click
        // listeners created below, so each rebind replaces them.
        AlbumWithCoverTask task = ((AlbumWithCoverTask) this.albums.get(position));
        long albumId;
        if (viewHolder instanceof AlbumListAdapter.AlbumViewHolder) {
            Album album = task.album;
            AlbumListAdapter.AlbumViewHolder holder = (AlbumListAdapter.AlbumViewHolder) viewHolder;
            TextView fileCountView = holder.fileCount;
            ImageView moreButton = holder.moreButton;
            ImageView thumbnail = holder.thumbnail;
            ImageView selectButton = holder.selectButton;
            holder.titleView.setText(album.name);
            fileCountView.setText(String.valueOf(task.album.childFileCount));
            fileCountView.setBackground(ResourceUtils.getDrawable(R.drawable.bg_album_cover_count, viewHolder.itemView.getContext()));
            // Runs before the id checks below, and those checks may override the button visibility
            // it sets.
            updateSelectionIcon(holder, position);
            albumId = album.albumId;
            // Ids -2, -4 and -3 get fixed cover drawables and hide both the more and select
            // buttons, whatever the selection mode.
            if (albumId == -2L) {
                thumbnail.setImageResource(R.drawable.ic_vector_favorite_cover);
                moreButton.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
            } else if (albumId == -4L) {
                thumbnail.setImageResource(R.drawable.ic_vector_recent_download_cover);
                moreButton.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
            } else if (albumId == -3L) {
                thumbnail.setImageResource(R.drawable.ic_vector_recent_play_cover);
                moreButton.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
            } else if (albumId > 0L) {
                // Positive ids load the cover from the album's cover task through
                // AuthorIconLoader, with the default album thumbnail resource passed as the last
                // argument.
                AuthorIconLoader.load(this.context, holder.thumbnail, task.taskUrl, task.taskPath, task.album.coverTaskId, task.taskName, task.createTime, R.drawable.ic_vector_album_list_thumbnail);
            } else {
                // Any other id, such as 0 or another negative value, shows the default thumbnail
                // and sets the select button's visibility from the child count alone: GONE (8) for
                // an empty album and VISIBLE (0) otherwise.
                if (album.childFileCount == 0) {
                    selectButton.setVisibility(8);
                } else {
                    selectButton.setVisibility(0);
                }

                thumbnail.setImageResource(R.drawable.ic_vector_album_list_thumbnail);
            }

            moreButton.setOnClickListener(new AlbumMoreClickListener(this, position, task));
            // The red dot follows the album's highlight flag, where 0 is VISIBLE and 8 is GONE.
            holder.redDot.setVisibility(album.highlight ? 0 : 8);
            selectButton.setOnClickListener(new SelectToggleClickListener(this, position));
        }

        // Set outside the holder type check, so every data row gets the row click listener.
        View itemView = viewHolder.itemView;
        itemView.setOnClickListener(new AlbumItemClickListener(this, position, task));
    }

    @Override
    public final void bindDataViewHolderWithPayloads(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise only the payloadLock marker, compared
        // by identity, is acted on: it refreshes just the select and more buttons, and any other
        // payload changes nothing.
        if (payloads.isEmpty()) {
            this.bindDataViewHolder(viewHolder, position);
        } else {

            Iterator iterator = payloads.iterator();
            while (iterator.hasNext()) {
                Object payload = iterator.next();
                if (payload == this.payloadLock) {
                    if (viewHolder instanceof AlbumListAdapter.AlbumViewHolder) {
                        this.updateSelectionIcon((AlbumListAdapter.AlbumViewHolder) viewHolder, position);
                    }
                }
            }

        }
    }

    @Override
    public final NativeAdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(ViewGroup parent) {
        // Ad rows reuse the download list's native ad container layout and its ad holder.
        View view = m_2.a(parent, R.layout.item_native_ad_container_on_top_of_download_list, parent, false);
        return new DownloadListAdapter.ListNativeAdViewHolder(view);
    }

    @Override
    public final NativeAdRecyclerAdapter.DataViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        AlbumGridViewHolder holder;
        // Types 1 and 2 get grid holders and types 3 and 4 get compact holders, each with its own
        // layout. The type comes from getDataItemViewType.
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    if (viewType != 4) {
                        throw new IllegalArgumentException(NumberPadder.pad(viewType, "Unknown view type: "));
                    } else {
                        View smallGridView = m_2.a(parent, R.layout.item_downloaded_album_small_grid, parent, false);
                        return new AlbumListAdapter.AlbumCompactViewHolder(smallGridView);
                    }
                } else {
                    View listView = m_2.a(parent, R.layout.item_downloaded_album_list, parent, false);
                    return new AlbumListAdapter.AlbumCompactViewHolder(listView);
                }
            } else {
                View largeGridView = m_2.a(parent, R.layout.item_downloaded_album_grid_large, parent, false);
                return new AlbumListAdapter.AlbumGridViewHolder(largeGridView);
            }
        } else {
            View gridView = m_2.a(parent, R.layout.item_downloaded_album_grid, parent, false);
            holder = new AlbumListAdapter.AlbumGridViewHolder(gridView);

        }

        return holder;
    }

    @Override
    public final ArrayList getAllItems() {
        // Returns the ids of all albums in list order, or an empty list when no albums are set.
        ArrayList ids = new ArrayList();
        ArrayList albumList = this.albums;
        if (albumList != null) {
            Iterator iterator = albumList.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                ids.add(((AlbumWithCoverTask) item).album.albumId);
            }
        }

        return ids;
    }

    @Override
    public final Long getSelectionId(int position) {
        // Selection is keyed by album id, so an out-of-range position maps to id 0.
        return this.getAlbumId(position);
    }

    /**
     * In selection mode, hides the more button, shows the select button only for albums with
     * files, and sets its icon from whether the album id is selected. Outside selection mode,
     * shows the more button and hides the select button.
     */
    public final void updateSelectionIcon(AlbumViewHolder holder, int position) {
        Album album = ((AlbumWithCoverTask) this.albums.get(position)).album;
        ImageView selectButton = holder.selectButton;
        ImageView moreButton = holder.moreButton;
        if (selectButton != null) {
            if (this.selectionMode) {
                moreButton.setVisibility(8);
                if (album.childFileCount == 0) {
                    selectButton.setVisibility(8);
                } else {
                    selectButton.setVisibility(0);
                }

                if (this.isSelected(this.getAlbumId(position))) {
                    selectButton.setImageResource(R.drawable.ic_vector_select_h);
                } else {
                    selectButton.setImageResource(R.drawable.ic_vector_select);
                }
            } else {
                moreButton.setVisibility(0);
                selectButton.setVisibility(8);
            }

        }
    }
}
