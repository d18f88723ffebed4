/*
 * Shows subtitle menu entries from the SubtitleMenuItem objects in `items`, each as a title with
 * an optional icon. Rows are rebuilt from the item on every bind. A click on a row goes to a
 * SubtitleMenuClickListener built from this adapter and the clicked item.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import model.SubtitleMenuItem;
import app.ui.listeners.SubtitleMenuClickListener;

import io.bidmachine.k_2;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public final class SubtitleMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public k_2 listener;
    /**
     * Untyped list whose elements are cast to SubtitleMenuItem on bind.
     */
    public final ArrayList items = new ArrayList();

    public static final class SubtitleMenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public SubtitleMenuViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.title = (TextView) view.findViewById(R.id.tv_text);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtitleMenuItem subtitleMenuItem = (SubtitleMenuItem) this.items.get(position);
        SubtitleMenuViewHolder subtitleMenuViewHolder = (SubtitleMenuViewHolder) holder;
        TextView textView = subtitleMenuViewHolder.title;
        ImageView imageView = subtitleMenuViewHolder.icon;
        textView.setText(subtitleMenuItem.title);
        int iconRes = subtitleMenuItem.icon;
        // Android never assigns resource id 0, so an icon value of 0 means the item has no icon;
        // its view is hidden with View.GONE instead of showing a stale image.
        if (iconRes != 0) {
            imageView.setImageResource(iconRes);
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
        // A new listener per bind keeps the click tied to the item now shown in a reused holder.
        subtitleMenuViewHolder.itemView.setOnClickListener(new SubtitleMenuClickListener(1, this, subtitleMenuItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SubtitleMenuViewHolder(m_2.a(viewGroup, R.layout.th_list_item_subtitle_menu, viewGroup, false));
    }
}
