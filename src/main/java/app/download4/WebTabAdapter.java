/*
 * RecyclerView adapter for the browser's tab manager screen, with one card per entry in tabs. Each
 * entry is a SelectionState whose first selected item is a MediaRecord for the page. Binding shows
 * the page's title, favicon and preview image, and wires the card and its close button to click
 * listeners. selectedPosition marks the one card drawn in the highlight style, and every other
 * card gets the normal style. Stable ids come from each entry's selectedCount.
 */
package app.download4;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;
import com.drasavik.main.ui.view.AspectRatioShapeableImageView;

import java.io.File;
import java.util.ArrayList;

import app.ads.loader.WebBrowserTabController;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.listeners.WebBrowserActivityHolder;
import app.model.MediaRecord;
import app.model.SelectionState;

import pdownloader.social.media.saver.video.downloader.R;

public final class WebTabAdapter extends RecyclerView.Adapter<WebTabAdapter.TabViewHolder> {
    public final WebBrowserManageTabActivity activity;
    public WebBrowserActivityHolder listener;
    /**
     * -1 means no card is highlighted, since adapter positions start at 0.
     */
    public int selectedPosition;
    /**
     * A raw list: each element is cast to SelectionState when read.
     */
    public final ArrayList tabs;

    public WebTabAdapter(WebBrowserManageTabActivity activity) {
        this.selectedPosition = -1;
        this.activity = activity;
        this.tabs = new ArrayList();
        // With stable ids on, getItemId has to give each entry a distinct id that does not change
        // while the entry is shown.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((SelectionState) this.tabs.get(position)).selectedCount;
    }

    @Override
    public final TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated card view is handed to TabViewHolder, which looks up its child views once.
        View inflate = androidx.mediarouter.app.m_2.a(parent, R.layout.item_web_browser_tab_layout, parent, false);
        return new TabViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(TabViewHolder holder, int position) {
        SelectionState tab = (SelectionState) this.tabs.get(position);
        if (tab == null) {
            // A null entry leaves the recycled holder showing whatever it last bound.
            return;
        }
        // get(0) throws when selectedItems is empty. A null first item skips all binding.
        MediaRecord dbPageInfo = (MediaRecord) tab.selectedItems.get(0);
        if (dbPageInfo != null) {
            // An empty title, or "about:blank" in any letter case, shows the new-tab label.
            if (TextUtils.isEmpty(dbPageInfo.title) || "about:blank".equalsIgnoreCase(dbPageInfo.title)) {
                holder.titleView.setText(R.string.new_tab);
            } else {
                holder.titleView.setText(dbPageInfo.title);
            }
            if (dbPageInfo.favIconLocalPath != null) {
                // Without a saved favicon path nothing is loaded here; the default icon is set in
                // the style branches below.
                Glide.with(this.activity).load(new File(dbPageInfo.favIconLocalPath)).priority(Priority.HIGH).into(holder.favIcon);
            }
            AspectRatioShapeableImageView thumbnail = holder.thumbnail;
            // Tab previews are shown in a 7:8 frame
            thumbnail.widthRatio = 7;
            thumbnail.heightRatio = 8;
            // Prefer the in-memory snapshot, then the saved thumbnail file, then the default image
            Bitmap snapshot = (Bitmap) WebBrowserTabController.getInstance(this.activity).tabMap.get(dbPageInfo.id);
            if (snapshot != null) {
                Glide.with(this.activity).load(snapshot).transform(new CenterCrop()).priority(Priority.HIGH).into(thumbnail);
            } else if (dbPageInfo.thumbnailLocalPath != null) {
                Glide.with(this.activity).load(new File(dbPageInfo.thumbnailLocalPath)).transform(new CenterCrop()).priority(Priority.HIGH).into(thumbnail);
            } else {
                thumbnail.setImageResource(R.drawable.ic_vector_default_web_tab);
            }
            // Listeners are set on every bind, so a recycled holder never keeps another tab's
            // handlers.
            holder.itemView.setOnClickListener(new TabClickListener(this, tab));
            // The close button uses action 0 of MultiActionClickListener, with this adapter and
            // tab.
            holder.closeButton.setOnClickListener(new MultiActionClickListener(0, this, tab));
            // The highlighted card gets the highlight background, mask, close icon, default
            // favicon and white title. The return skips the normal style below.
            if (this.selectedPosition == position) {
                holder.itemView.setBackground(holder.itemView.getContext().getDrawable(R.drawable.shape_bg_web_browser_tab_high_light));
                holder.gradientMask.setImageResource(R.drawable.shape_bg_gradient_mask_high_light);
                holder.closeButton.setImageResource(R.drawable.ic_vector_tab_close);
                if (dbPageInfo.favIconLocalPath == null) {
                    holder.favIcon.setImageResource(R.drawable.ic_vector_web_browser_default_tab_fav_icon_highlight);
                }
                holder.titleView.setTextColor(holder.itemView.getContext().getColor(R.color.white_transparency_100));
                return;
            }
            // Normal style for every position other than selectedPosition.
            holder.itemView.setBackground(holder.itemView.getContext().getDrawable(R.drawable.shape_bg_web_browser_tab));
            holder.gradientMask.setImageResource(R.drawable.shape_bg_gradient_mask);
            holder.closeButton.setImageResource(R.drawable.ic_vector_close_dark);
            if (dbPageInfo.favIconLocalPath == null) {
                holder.favIcon.setImageResource(R.drawable.ic_vector_web_browser_default_tab_fav_icon);
            }
            holder.titleView.setTextColor(holder.itemView.getContext().getColor(R.color.text_common_color_first));
        }
    }

    /**
     * Holds the card's child views, found by id once when the holder is created.
     */
    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView favIcon;
        public final TextView titleView;
        public final ImageView closeButton;
        public final AspectRatioShapeableImageView thumbnail;
        public final ImageView gradientMask;

        public TabViewHolder(View view) {
            super(view);
            favIcon = (ImageView) view.findViewById(R.id.img_fav_icon);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            closeButton = (ImageView) view.findViewById(R.id.img_close);
            thumbnail = (AspectRatioShapeableImageView) view.findViewById(R.id.img_thumbnail);
            gradientMask = (ImageView) view.findViewById(R.id.img_gradient_mask);
        }
    }
}
