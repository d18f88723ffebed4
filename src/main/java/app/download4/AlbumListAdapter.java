/*
 * Shows a list of albums to pick from, optionally preceded by one default entry. getItemCount and
 * getItemViewType add that extra row, onCreateViewHolder inflates a separate layout for it, and
 * onBindViewHolder shifts positions by one so data rows map back to the album list. A row is
 * checked when its album id equals a positive albumId, or, when albumId is 0, when its name equals
 * albumName. Tapping an album row reports the choice through the dialog holder in the dialog
 * field.
 */
package app.download4;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import java.util.ArrayList;

import app.dialog.SettingsHolder;

import app.ads.loader.AuthorIconLoader;

import resources.ResourceUtils;

import pdownloader.social.media.saver.video.downloader.R;

public final class AlbumListAdapter extends RecyclerView.Adapter {
    /**
     * A positive value checks the album row with this id, 0 checks the default entry plus rows
     * whose name matches albumName, and a negative value checks no row.
     */
    public final long albumId;
    /**
     * A separate list filled in the constructor, so adding to or removing from the caller's list
     * later does not change this adapter's rows.
     */
    public final ArrayList<AlbumWithCoverTask> albums;
    /**
     * Text of the default entry, and the name that album rows are compared with when albumId is 0.
     */
    public String albumName;
    /**
     * Assigned from outside after construction; while it is null, taps on album rows are ignored.
     */
    public SettingsHolder dialog;
    public final boolean showDefaultItem;
    public final Context context;

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkedView;
        public final TextView childCountView;
        public final ImageView newTagView;
        public final ImageView thumbnailView;
        public final TextView titleView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            this.newTagView = (ImageView) itemView.findViewById(R.id.img_new_tag);
            this.thumbnailView = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.checkedView = (ImageView) itemView.findViewById(R.id.img_checked);
            this.childCountView = (TextView) itemView.findViewById(R.id.tv_child_file_count);
        }
    }

    /**
     * Holder for the default entry's layout, which adds a rename view to the shared views.
     */
    public static final class DefaultAlbumViewHolder extends AlbumViewHolder {
        public final TextView renameView;

        public DefaultAlbumViewHolder(View itemView) {
            super(itemView);
            ImageView img_new_tag = itemView.findViewById(R.id.img_new_tag);

            ImageView img_thumbnail = itemView.findViewById(R.id.img_thumbnail);

            TextView tv_title = itemView.findViewById(R.id.tv_title);
            ImageView img_checked = itemView.findViewById(R.id.img_checked);
            this.renameView = (TextView) itemView.findViewById(R.id.tv_rename);
            TextView tv_child_file_count = itemView.findViewById(R.id.tv_child_file_count);
        }
    }

    @Override
    public final int getItemCount() {
        // Example: three albums with showDefaultItem give four rows; without it, three.
        return this.showDefaultItem ? this.albums.size() + 1 : this.albums.size();
    }

    // With showDefaultItem, position 0 is the default album entry
    @Override
    public final int getItemViewType(int position) {
        if (position == 0 && this.showDefaultItem) {
            return 1;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumWithCoverTask task;

        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;

        long albumId2 = this.albumId;
        boolean showDefaultItem2 = this.showDefaultItem;

        // Album rows are every position except position 0 when the default entry is shown.
        if (position != 0 || !showDefaultItem2) {
            if (showDefaultItem2) {
                // Skip past the default entry: with it shown, row 1 binds album 0.
                task = this.albums.get(position - 1);
            } else {
                task = this.albums.get(position);
            }
            ImageView imgNewTag = viewHolder.newTagView;
            ImageView imgChecked = viewHolder.checkedView;
            TextView tvChildCount = viewHolder.childCountView;

            // 8 is GONE; album rows never show the new tag.
            imgNewTag.setVisibility(8);

            Album album = task.album;
            long id = album.albumId;
            // Album id -2 gets the built-in favorite cover drawable instead of a cover loaded from
            // its task.
            if (id == -2L) {
                viewHolder.thumbnailView.setImageResource(R.drawable.ic_vector_favorite_cover);
            } else {
                AuthorIconLoader.load(this.context,
                        viewHolder.thumbnailView,
                        task.taskUrl,
                        task.taskPath,
                        album.coverTaskId,
                        task.taskName,
                        task.createTime,
                        R.drawable.ic_vector_album_list_thumbnail);
            }
            // Example: albumId 5 checks only the row with id 5; albumId 0 with albumName "Trips"
            // checks rows named "Trips"; albumId -1 checks none.
            if (albumId2 <= 0L || album.albumId != albumId2) {
                if ((albumId2 == 0L) && !TextUtils.isEmpty(this.albumName) && album.name.equals(this.albumName)) {
                    imgChecked.setVisibility(0);
                } else {
                    imgChecked.setVisibility(8);
                }
            } else {
                imgChecked.setVisibility(0);
            }
            tvChildCount.setVisibility(0);
            int childFileCount = album.childFileCount;
            tvChildCount.setBackground(ResourceUtils.getDrawable(R.drawable.bg_album_cover_count, holder.itemView.getContext()));
            tvChildCount.setText(String.valueOf(childFileCount));
            viewHolder.titleView.setText(album.name);
            // A new listener on each bind ties the tap to the task bound now, because holders are
            // recycled across positions.
            holder.itemView.setOnClickListener(new AlbumClickListener(this, task));
            return;
        }
        // Default entry: generic thumbnail, albumName as title, new tag visible and count hidden.
        ImageView imgThumbnail = viewHolder.thumbnailView;
        ImageView imgChecked2 = viewHolder.checkedView;
        imgThumbnail.setImageResource(R.drawable.ic_vector_album_list_thumbnail);
        viewHolder.titleView.setText(this.albumName);
        viewHolder.newTagView.setVisibility(0);
        viewHolder.childCountView.setVisibility(8);

        // Checked only when the preselected albumId is 0.
        if (albumId2 == 0L) {
            imgChecked2.setVisibility(0);
        } else {
            imgChecked2.setVisibility(8);
        }
        holder.itemView.setOnClickListener(new com.belrivia.ng.sdk.views.b_2(this,3));
        // Only holders built from the default layout have a rename view.
        if (viewHolder instanceof DefaultAlbumViewHolder) {
            ((DefaultAlbumViewHolder) viewHolder).renameView.setOnClickListener(new com.belrivia.ng.sdk.views.d_2(this, 3));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes only from the default entry row; every other type gets the regular
        // album row layout.
        if (viewType == 1) {
            View defaultView = androidx.mediarouter.app.m_2.a(parent, R.layout.view_select_album_default_item, parent, false);
            return new DefaultAlbumViewHolder(defaultView);
        }
        View view = androidx.mediarouter.app.m_2.a(parent, R.layout.view_select_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    public AlbumListAdapter(Context context, ArrayList<AlbumWithCoverTask> albums, long albumId, String albumName, boolean showDefaultItem) {
        this.albums = new ArrayList();
        this.context = context;
        this.albums.addAll(albums);
        this.albumId = albumId;
        this.albumName = albumName;
        this.showDefaultItem = showDefaultItem;
    }
}
