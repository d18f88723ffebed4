/*
 * Shows saved links as a grid of shortcut tiles followed by one trailing add tile, with an arrow
 * image for expanding. setData chooses how many links reach ShortcutAdapter: all of them when
 * expanded, otherwise at most two rows minus the add tile's slot. The arrow is made visible only
 * when links were cut. setExpand changes only the flag and the arrow's rotation, so the list
 * follows only when setData runs again. setCallback passes the callback down to the adapter, and
 * clicks on tiles, the add tile and the arrow go to listener objects built from the holder or this
 * view.
 */
package com.drasavik.main.business.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.model.LinkInfo;
import app.home.listeners.NavigationShortcutClickListener;
import app.home.listeners.NavigationShortcutLongClickListener;
import app.home.listeners.NavigationShortcutTouchListener;
import app.home.viewholder.FavIconViewHolder;
import app.util2.FavIconLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import dialogs.ActionClickListener;
import dialogs.UpdateClickListener;

import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public class NavigationShortcutLayout extends FrameLayout {

    /**
     * Sets the grid's column count and, through setData, the collapsed limit of spanCount * 2 - 1
     * links.
     */
    public int spanCount = 4;

    public final ShortcutAdapter adapter;

    public final RecyclerView recyclerView;

    public final AppCompatImageView arrowImage;

    /**
     * Field initializers run before the constructor body, so the constructor always sees false
     * here and sets rotation 0.
     */
    public boolean expanded = false;

    public NavigationCallback callback;

    public NavigationShortcutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.view_navigation_shortcut_layout, this);
        recyclerView = view.findViewById(R.id.recycler_view);
        arrowImage = view.findViewById(R.id.img_arrow_up_or_down);
        if (expanded) {
            arrowImage.setRotation(180f);
        } else {
            arrowImage.setRotation(0f);
        }

        // Reads spanCount as it is at construction; later changes go through setSpanCount.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        adapter = new ShortcutAdapter(context);
        recyclerView.setAdapter(adapter);

        arrowImage.setOnClickListener(new ActionClickListener(this, 2));
    }

    public void setCallback(NavigationCallback callback) {
        this.callback = callback;
        if (adapter != null) {
            // The adapter receives the same callback, so callers set it only here.
            adapter.callback = callback;
        }
    }

    public void setData(List<LinkInfo> items) {
        if (adapter != null) {
            if (items != null) {
                // check count item
                if (expanded) {
                    // The expanded branch leaves the arrow's visibility as the last collapsed call
                    // set it.
                    adapter.replaceItems(items);
                } else {
                    // The limit leaves one cell for the add tile. With spanCount 4 the limit is 7,
                    // so 7 links plus the add tile fill two rows of 4. Given 9 links, the first 7
                    // are shown and the arrow appears; given 7, all are shown and the arrow is
                    // hidden.
                    if (items.size() > (spanCount * 2) - 1) {
                        List<LinkInfo> limit = items.subList(0, (spanCount*2) - 1);
                        // replaceItems copies the elements into the adapter's own list, so the
                        // subList view of the caller's list is not kept.
                        adapter.replaceItems(limit);

                        if (arrowImage != null) {
                            arrowImage.setVisibility(VISIBLE);
                        }

                    } else {
                        adapter.replaceItems(items);

                        if (arrowImage != null) {
                            arrowImage.setVisibility(GONE);
                        }
                    }
                }
            } else {
                // A null list clears the shortcuts, leaving only the add tile.
                adapter.replaceItems(new ArrayList<>());
            }
        }
    }

    /**
     * Only the flag and the arrow change here; the items already shown stay until the next
     * setData.
     */
    public void setExpand(boolean expand) {
        this.expanded = expand;
        if (expanded) {
            arrowImage.setRotation(180f);
        } else {
            arrowImage.setRotation(0f);
        }
    }

    /**
     * Updates the live grid and the limit used by the next setData, but not items already passed
     * in.
     */
    public void setSpanCount(int count) {
        this.spanCount = count;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(count);
        }
    }

    public static final class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public NavigationCallback callback;
        /**
         * Final and replaced in place, so the add tile's position is always items.size().
         */
        public final ArrayList<LinkInfo> items = new ArrayList<>();
        public final Context context;

        public ShortcutAdapter(Context context) {
            super();

            this.context = context;
        }

        public void replaceItems(List<LinkInfo> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            // Notifies a full data change, since any number of items may have changed.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The extra one is the add tile, so an empty list still shows one cell.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is type 1, the add tile; every link position is type 0.
            if (position == items.size()) {
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Both types use the same tile layout; only the holder class differs, and binding
            // branches on it.
            View view = inflater.inflate(R.layout.item_navigation_shortcut, parent, false);
            if (viewType == 1) {
                return new AddShortcutViewHolder(view);
            } else {
                return new ShortcutViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position
        ) {
            if (holder instanceof ShortcutViewHolder) {
                // A ShortcutViewHolder is only created for type 0, so position is below
                // items.size() here.
                LinkInfo item = items.get(position);
                ShortcutViewHolder shortcutHolder = (ShortcutViewHolder) holder;

                RoundedImageView icon = shortcutHolder.content.icon;
                // A null entry skips the title and icon but still gets the three listeners below
                // with a null item.
                if (item != null) {
                    shortcutHolder.content.title.setText(item.name);
                    FavIconLoader.loadFavIcon(icon.getContext(), icon, item.url);
                }

                shortcutHolder.itemView.setOnClickListener(new NavigationShortcutClickListener(shortcutHolder, item));

                shortcutHolder.itemView.setOnTouchListener(new NavigationShortcutTouchListener(shortcutHolder));

                shortcutHolder.itemView.setOnLongClickListener(new NavigationShortcutLongClickListener(shortcutHolder, item));

            } else if (holder instanceof AddShortcutViewHolder) {
                AddShortcutViewHolder addHolder = (AddShortcutViewHolder) holder;
                addHolder.content.title.setText(R.string.add);
                // The add icon is set as a background rather than through the favicon loader.
                addHolder.content.icon.setBackgroundResource(R.drawable.ic_vector_add_shortcut);
                addHolder.itemView.setOnClickListener(new UpdateClickListener(addHolder, 2));
            }
        }

        /**
         * Inner class, so each holder reaches its adapter through the adapter field.
         */
        public final class AddShortcutViewHolder extends RecyclerView.ViewHolder {
            public final ShortcutAdapter adapter = ShortcutAdapter.this;

            public final FavIconViewHolder content;

            public AddShortcutViewHolder(View itemView) {
                super(itemView);

                content = new FavIconViewHolder(itemView);
            }
        }

        public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
            public final ShortcutAdapter adapter = ShortcutAdapter.this;

            public final FavIconViewHolder content;

            public int dragCount;
            public int tapCount;

            public ShortcutViewHolder(View itemView) {
                super(itemView);

                content = new FavIconViewHolder(itemView);
            }
        }
    }

    /**
     * Declares no methods; it only types the callback that setCallback stores and hands to the
     * adapter.
     */
    public interface NavigationCallback {
    }
}
