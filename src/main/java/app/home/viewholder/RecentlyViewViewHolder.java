/*
 * Keeps the recently-viewed layout found in the item view, so binding can use it without another
 * lookup.
 */
package app.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.business.home.view.RecentlyViewLayout;

import pdownloader.social.media.saver.video.downloader.R;

public final class RecentlyViewViewHolder extends RecyclerView.ViewHolder {
    public final RecentlyViewLayout layout;

    public RecentlyViewViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.recently_viewed_layout);
    }
}
