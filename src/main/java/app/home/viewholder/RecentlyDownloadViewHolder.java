/*
 * Keeps the recently-downloaded layout found in the item view, so binding can use it without
 * another lookup.
 */
package app.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.business.home.view.RecentlyDownloadLayout;

import pdownloader.social.media.saver.video.downloader.R;

public final class RecentlyDownloadViewHolder extends RecyclerView.ViewHolder {
    public final RecentlyDownloadLayout layout;

    public RecentlyDownloadViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.recently_download_layout);
    }
}
