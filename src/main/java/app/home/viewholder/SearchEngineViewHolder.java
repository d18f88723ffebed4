/*
 * Keeps the search engine layout found in the item view for the home list's search row.
 */
package app.home.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.ui.view.SearchEnginLayout;

import pdownloader.social.media.saver.video.downloader.R;

public final class SearchEngineViewHolder extends RecyclerView.ViewHolder{
    public final SearchEnginLayout layout;

    public SearchEngineViewHolder(View view) {
        super(view);
        layout = view.findViewById(R.id.search_engin_layout);
    }
}
