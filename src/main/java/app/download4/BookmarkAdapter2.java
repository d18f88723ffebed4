/*
 * Shows bookmarks in a recycler whose base class can mix native ad rows in with the data rows, and
 * supports a selection mode keyed by bookmark id. Binding shows or hides the select and drag icons
 * according to selectMode. It takes the thumbnail from bundled assets when the icon path is not a
 * web URL, and otherwise hands the ShortcutItem to Glide. onItemMove reorders the backing list in
 * place and sets itemOrderChanged. Each row holder attaches its long-click, drag-handle, click and
 * select-icon listeners once, and those listeners read the row position when the event fires.
 */
package app.download4;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ViewClickListener;
import logging.LogUtil;
import app.helpers.TouchListener;
import app.listeners.BookmarksActivityHolder;
import common.Logger2;
import app.model.ShortcutItem;
import app.ads5.NativeAdLayoutPair;
import app.ads5.NativeAdLayouts;
import app.ads.recycler.NativeAdRecyclerAdapter;
import app.ads.recycler.SelectableNativeAdAdapter;
import sorting.SortableAdapter;
import app.player.ui2.DispatchClickListener;
import app.util.AndroidUtil;
import app.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.drasavik.main.ui.activity.BookmarksActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public final class BookmarkAdapter2 extends SelectableNativeAdAdapter<Long> implements SortableAdapter {
    public static final Logger2 LOG = Logger2.forClass(BookmarkAdapter2.class);
    /**
     * BookmarkLongClickListener2 checks this for null, so long presses change nothing until it is
     * set.
     */
    public BookmarksActivityHolder listener;
    public final BookmarksActivity activity;
    public boolean loading = false;

    /**
     * When true, each bound row shows its select and drag icons. Changing it takes effect only
     * when rows are bound again.
     */
    public boolean selectMode;

    /**
     * The display order of the data rows; data positions index this list directly, and onItemMove
     * rearranges it.
     */
    public final ArrayList<ShortcutItem> items = new ArrayList<>();
    /** Starts a drag from a row's handle (l_2 kind 3 around the screen's ItemTouchHelper). */
    public com.applovin.impl.sdk.nativeAd.l_2 dragStartListener;
    /** Set when a drag changed the order; the screen saves the order on leaving edit mode. */
    public boolean itemOrderChanged;

    public BookmarkAdapter2(BookmarksActivity activity) {
        super("", Integer.MAX_VALUE, Integer.MAX_VALUE);
        this.activity = activity;
    }

    @Override
    public final int getDataItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final int getDataItemViewType(int dataPosition) {
        // There is only one data view type, so createDataViewHolder ignores the viewType it
        // receives.
        return 0;
    }

    @Override
    public final void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition) {
        LogUtil.log("onBindDataViewHolder, dataPosition:", dataPosition, LOG);
        // Read before the holder type is checked, so dataPosition must be a valid index into
        // items.
        ShortcutItem item = items.get(dataPosition);
        if (viewHolder instanceof BookmarkViewHolder) {

            if (selectMode) {
                BookmarkViewHolder dataViewHolder1 = (BookmarkViewHolder) viewHolder;
                ImageView selectIcon = dataViewHolder1.selectIcon;
                selectIcon.setVisibility(View.VISIBLE);
                dataViewHolder1.dragIcon.setVisibility(View.VISIBLE);

                // Selection is looked up by the bookmark's id, the same key getSelectionId hands
                // to the base class.
                if (isSelected(items.get(dataPosition).id)) {
                    selectIcon.setImageResource(R.drawable.ic_vector_select_h);
                } else {
                    selectIcon.setImageResource(R.drawable.ic_vector_select);
                }
            } else {
                BookmarkViewHolder dataViewHolder1 = (BookmarkViewHolder) viewHolder;
                dataViewHolder1.selectIcon.setVisibility(View.GONE);
                dataViewHolder1.dragIcon.setVisibility(View.GONE);
            }

            BookmarkViewHolder dataViewHolder = ((BookmarkViewHolder) viewHolder);
            dataViewHolder.titleView.setText(item.title);
            dataViewHolder.urlView.setText(item.url);


            String iconPath = item.iconPath;

            // Icons that are not web URLs are bundled in the app's assets
            if (iconPath != null && !iconPath.startsWith("http")) {
                try {
                    AssetManager assets = activity.getAssets();
                    // try-with-resources closes the asset stream on both the success path and the
                    // failure path.
                    try (InputStream istr = assets.open(item.iconPath)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(istr);
                        ((BookmarkViewHolder) viewHolder).thumbnail.setImageBitmap(bitmap);
                        // Returning here stops the Glide request below from replacing the decoded
                        // asset bitmap with its placeholder.
                        return;
                    }
                } catch (IOException e) {
                    // A missing or unreadable asset is only logged, and binding falls through to
                    // the Glide load. A null iconPath reaches Glide the same way, as does one
                    // starting with "http".
                    LOG.d("", null);
                }
            }

            if (activity == null) {
                throw new NullPointerException("Call setHostView first!");
            }

            // The whole ShortcutItem is passed as Glide's model rather than a URL string. The
            // placeholder shows until the load resolves, at low priority so visible content is not
            // delayed.
            Glide.with(activity)
                    .load(item)
                    .placeholder(R.drawable.ic_vector_default_web_icon)
                    .priority(Priority.LOW)
                    .into(dataViewHolder.thumbnail);
        }
    }

    @Override
    public final NativeAdRecyclerAdapter.NativeAdViewHolder createAdViewHolder(ViewGroup parent) {
        View itemView = androidx.mediarouter.app.m_2.a(parent, R.layout.item_native_ad_container_in_list, parent, false);
        NativeAdRecyclerAdapter.NativeAdViewHolder viewHolder = new AdViewHolder(itemView);
        int marginH = DensityUtils.dpToPx(4.0F);
        int marginV = DensityUtils.dpToPx(4.0F);
        // The ad container gets a 4 dp margin on all four sides.
        AndroidUtil.setViewMargins(viewHolder.adContainer, marginH, marginV, marginH, marginV);
        return viewHolder;
    }

    @Override
    public final NativeAdRecyclerAdapter.DataViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.mediarouter.app.m_2.a(parent, R.layout.item_bookmarks, parent, false);
        BookmarkViewHolder dataViewHolder = new BookmarkViewHolder(itemView);
        return dataViewHolder;
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        // Out-of-range positions and no-op moves return early, so itemOrderChanged is set only
        // when the order really changes.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size()
                || toPosition >= items.size() || fromPosition == toPosition) {
            return;
        }
        // Removing first shifts the later items down, so inserting at toPosition puts the item
        // exactly there. For example, moving 0 to 2 in [A,B,C] gives [B,C] and then [B,C,A].
        items.add(toPosition, items.remove(fromPosition));
        itemOrderChanged = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Returns every bookmark id in the current display order; the list is empty when there are no
     * bookmarks.
     */
    public final ArrayList<Long> getAllItems() {
        ArrayList<Long> list = new ArrayList<>();
        if (items != null) {
            for (ShortcutItem item : items) {
                list.add(item.id);
            }
        }
        return list;
    }

    @Override
    public final Long getSelectionId(int dataPosition) {
        return items.get(dataPosition).id;
    }

    /**
     * The position is used directly as an index into items. Selecting refreshes only when
     * selectItem reports success, while deselecting always refreshes.
     */
    public final void toggleSelection(int adapterPosition) {
        if (!isSelected(items.get(adapterPosition).id)) {
            if (selectItem(adapterPosition)) {
                // A full refresh rebinds every row, so each select icon matches the new selection.
                notifyDataSetChanged();
            }
        } else {
            deselectItem(adapterPosition);
            notifyDataSetChanged();
        }
    }

    public static final class AdViewHolder extends NativeAdRecyclerAdapter.NativeAdViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final NativeAdLayoutPair createAdLayout() {
            return NativeAdLayouts.getNativeAd6Layout();
        }
    }

    /**
     * An inner class, so each holder can reach its owning adapter's items, selection and listener.
     */
    public final class BookmarkViewHolder extends NativeAdRecyclerAdapter.DataViewHolder {

        // Owning adapter, used by the long-click listener
        public final BookmarkAdapter2 adapter = BookmarkAdapter2.this;
        public final ImageView dragIcon;
        public final ImageView thumbnail;
        public final TextView titleView;
        public final TextView urlView;
        public final ImageView selectIcon;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            dragIcon = itemView.findViewById(R.id.img_drag);
            thumbnail = itemView.findViewById(R.id.img_thumbnail);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
            selectIcon = itemView.findViewById(R.id.img_select);

            // These listeners are created once per holder, not on every bind. That is why
            // BookmarkLongClickListener2 reads the position when the press happens.
            itemView.setOnLongClickListener(new BookmarkLongClickListener2(this));
            itemView.findViewById(R.id.img_drag).setOnTouchListener(new TouchListener(this, 1));
            itemView.setOnClickListener(new DispatchClickListener(this, 1));
            selectIcon.setOnClickListener(new ViewClickListener(this, 2));
        }
    }
}
