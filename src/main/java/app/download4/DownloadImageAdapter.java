/*
 * Drives a grid of downloaded media items in a RecyclerView, with selection checkboxes. The owner
 * assigns items, and a full bind loads the cover through Glide, fills the size or duration label
 * and attaches click listeners. A partial bind that carries changePayload redraws only the
 * checkbox. ItemDiffCallback compares old and new lists for DiffUtil and emits changePayload when
 * nothing but selection changed, so that toggling selection takes the cheap path. getSelectedItems
 * collects the items currently marked selected.
 */
package app.download4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

import app.dialog.CheckAllStateUpdater;
import app.model.MediaItem2;
import app.media.model.StringKey;
import app.util.StringUtils;
import common.Logger2;

public final class DownloadImageAdapter

        extends RecyclerView.Adapter<DownloadImageAdapter.DownloadImageViewHolder>
{


    /**
     * Shared by all instances and used to log image paths during binding.
     */
    public static final Logger2 log = new Logger2("DownloadImageAdapter");

    // Payload for an update of the selection state alone
    public static final Object changePayload = new Object();

    /**
     * Used for Glide requests and string resources, not only for inflation.
     */
    public final Context context;

    /**
     * Null before data arrives: getItemCount then reports 0 and getSelectedItems returns null
     * instead of an empty list.
     */
    public List<MediaItem2> items;

    public CheckAllStateUpdater selectionListener;


    public DownloadImageAdapter(Context context) {
        this.context = context;

        // With stable ids, RecyclerView keys views by getItemId, which here equals the position.
        setHasStableIds(true);
    }


    public ArrayList<MediaItem2> getSelectedItems() {
        if(items == null) {
            return null;
        }

        // Keeps list order. The result is empty, not null, when items exist but none is selected.
        ArrayList<MediaItem2> itms = new ArrayList<>();

        for(MediaItem2 itm : items) {
            if(itm.selected)
                itms.add(itm);
        }

        return itms;
    }


    public void updateCheckbox(
            DownloadImageViewHolder holder, int position)
    {
        // Unlike the full bind, this does no bounds check, so a position outside items throws
        // IndexOutOfBoundsException.
        MediaItem2 item = items.get(position);

        holder.checkbox.setImageResource(item.selected
                ? R.drawable.ic_vector_round_selected
                : R.drawable.ic_vector_round_unselected);
    }


    @Override
    public void onBindViewHolder(DownloadImageViewHolder holder, int position) {
        MediaItem2 item = null;
        // A null list or a stale position returns early and leaves the recycled holder showing its
        // previous content.
        if(items != null && position >= 0 && position < items.size()) {
            item = items.get(position);
        }

        if(item == null) {
            return;
        }

        updateCheckbox(holder, position);

        View clickView = holder.clickView;
        TextView durationText = holder.durationText;
        TextView dimensionText = holder.dimensionText;
        ImageView playIcon = holder.playIcon;
        ImageView mediaCover = holder.mediaCover;

        // 1: image
        if(item.mediaType == 1)
        {
            // A local file path wins over the URL. If both are empty, the cover is not reloaded
            // and keeps its previous image.
            if(!TextUtils.isEmpty(item.path)) {
                String s = "image path: " + item.path;
                log.debug(s);
                RequestBuilder<Drawable> request = Glide
                        .with(context)
                        .load(new File(item.path));
                com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transition =
                        com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
                request
                        .transition(transition)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.ic_vector_default_picture_square)
                        .error(R.drawable.ic_vector_default_picture_square)
                        .into(mediaCover);
            }
            else if(!TextUtils.isEmpty(item.url)) {
                RequestBuilder<Drawable> request = Glide
                        .with(context)
                        .load(item.url);
                com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transition =
                        com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
                request
                        .transition(transition)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.ic_vector_default_picture_square)
                        .error(R.drawable.ic_vector_default_picture_square)
                        .into(mediaCover);
            }

            playIcon.setVisibility(View.GONE);

            durationText.setVisibility(View.GONE);

            // The GIF label takes priority over dimensions and matches any letter case. For
            // example, a 1080x1920 JPEG shows image_size filled with 1080 and 1920, and a 0x0 one
            // hides the label.
            if(item.mimeType != null && item.mimeType.equalsIgnoreCase(
                    "image/gif"))
            {
                dimensionText.setVisibility(View.VISIBLE);
                dimensionText.setText(context.getString(R.string.gif));
            }
            else if(item.width > 0 && item.height > 0) {
                dimensionText.setVisibility(View.VISIBLE);
                dimensionText.setText(context.getString(R.string.image_size,
                        item.width, item.height));
            }
            else {
                dimensionText.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time, not the item.
            holder.itemView.setOnClickListener(
                    new ImagePreviewClickListener(this, position));
        }
        // 2: video
        else if(item.mediaType == 2)
        {
            // The video cover uses the thumbnail URL when present. Otherwise Glide receives a
            // StringKey model built from url, sourceExtra and sourceOption instead of a plain
            // string.
            if(!TextUtils.isEmpty(item.thumbnailUrl)) {
                Glide
                        .with(context)
                        .load(item.thumbnailUrl)
                        .centerCrop()
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .placeholder(R.drawable.ic_vector_default_video_square)
                        .error(R.drawable.ic_vector_default_video_square)
                        .into(mediaCover);
            }
            else {
                StringKey key = new StringKey(
                        item.url,
                        item.sourceExtra,
                        null,
                        item.sourceOption);

                Glide
                        .with(context)
                        .load(key)
                        .priority(Priority.LOW)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_vector_default_video_square)
                        .error(R.drawable.ic_vector_default_video_square)
                        .into(mediaCover);
            }

            dimensionText.setVisibility(View.GONE);

            playIcon.setVisibility(View.VISIBLE);

            // A non-positive duration, or a formatClock result that is empty, hides the label.
            if(item.duration > 0) {
                String s = StringUtils.formatClock(item.duration);
                if(TextUtils.isEmpty(s)) {
                    durationText.setVisibility(View.GONE);
                }
                else {
                    durationText.setText(s);
                    durationText.setVisibility(View.VISIBLE);
                }
            }
            else {
                durationText.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(
                    new VideoPreviewClickListener(this, item));
        }

        // This runs for every mediaType. A type other than 1 or 2 skips both branches above, so
        // its cover, labels and item-view click listener stay as the recycled holder last had
        // them.
        clickView.setOnClickListener(new CheckToggleListener(
                this,
                item,
                holder,
                position));

        // Both clickView and the whole item view receive long-click listeners built from the same
        // item and position.
        clickView.setOnLongClickListener(
                new BottomSheetLongClickListener(this, item, position));

        holder.itemView.setOnLongClickListener(
                new BottomSheetLongClickListenerAlt(this, item, position));
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public long getItemId(int position) {
        // The id follows the slot, not the media item. After removing position 0, the item that
        // was at position 1 takes id 0.
        return position;
    }


    @Override
    public DownloadImageAdapter.DownloadImageViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.grid_item_download_picture, parent, false);

        return new DownloadImageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(DownloadImageViewHolder holder,
                                 int position,
                                 List<Object> payloads)
    {
        // An empty payload list means a full rebind. Otherwise only changePayload entries act,
        // each redrawing just the checkbox, and any other payload object is ignored.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        else {
            for(Object payload : payloads) {
                if(payload == changePayload) {
                    updateCheckbox(holder, position);
                }
            }
        }
    }


    /**
     * Looks up the cell's views once per holder so that binding doesn't repeat findViewById.
     */
    public static final class DownloadImageViewHolder
            extends RecyclerView.ViewHolder
    {
        public final ImageView mediaCover;

        public final ImageView checkbox;

        public final View clickView;

        public final TextView dimensionText;

        public final TextView durationText;

        public final ImageView playIcon;


        public DownloadImageViewHolder(View view) {

            super(view);

            mediaCover = view.findViewById(R.id.img_media_cover);
            checkbox = view.findViewById(com.ironsource.adqualitysdk.sdk.R.id.checkbox);
            clickView = view.findViewById(R.id.view_click);
            dimensionText = view.findViewById(R.id.tv_dimension);
            durationText = view.findViewById(R.id.tv_duration);
            playIcon = view.findViewById(R.id.img_play);
        }
    }


    /**
     * Item identity is the url compared with TextUtils.equals, so two items that both have a null
     * url count as the same item.
     */
    public static final class ItemDiffCallback
            extends DiffUtil.Callback
    {
        public final List<MediaItem2> oldItems;

        public final List<MediaItem2> newItems;


        public ItemDiffCallback(List<MediaItem2> oldItems,
                                List<MediaItem2> newItems)
        {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }


        @Override
        public int getOldListSize() {
            return oldItems.size();
        }


        @Override
        public int getNewListSize() {
            return newItems.size();
        }


        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return TextUtils.equals(oldItems.get(oldItemPosition).url, newItems.get(newItemPosition).url);
        }


        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            MediaItem2 oldItem = oldItems.get(oldItemPosition);
            MediaItem2 newItem = newItems.get(newItemPosition);

            // Compares url, thumbnailUrl, size, type, selection and duration. A change only in
            // path, mimeType or the source fields counts as unchanged, and that row is not
            // rebound.
            return TextUtils.equals(oldItems.get(oldItemPosition).url, newItems.get(newItemPosition).url)
                    && TextUtils.equals(oldItems.get(oldItemPosition).thumbnailUrl, newItems.get(newItemPosition).thumbnailUrl)
                    && oldItem.width == newItem.width
                    && oldItem.height == newItem.height
                    && oldItem.mediaType == newItem.mediaType
                    && oldItem.selected == newItem.selected
                    && oldItem.duration == newItem.duration;
        }


        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            MediaItem2 oldItem = oldItems.get(oldItemPosition);
            MediaItem2 newItem = newItems.get(newItemPosition);

            if(TextUtils.equals(oldItems.get(oldItemPosition).url, newItems.get(newItemPosition).url)
                    && TextUtils.equals(oldItems.get(oldItemPosition).thumbnailUrl, newItems.get(newItemPosition).thumbnailUrl)
                    && oldItem.width == newItem.width
                    && oldItem.height == newItem.height
                    && oldItem.mediaType == newItem.mediaType
                    && oldItem.duration == newItem.duration
                    && oldItem.selected != newItem.selected)
            {
                return changePayload;
            }
            else {
                return null;
            }
        }
    }
}
