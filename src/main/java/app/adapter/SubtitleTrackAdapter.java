/*
 * Binds each found subtitle into a row showing its file name and language, and marks the row at
 * selectedPosition with the chosen icon. Each bind attaches a SubtitleTrackClickListener of kind 1
 * that gets this adapter and the row's holder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.billing.DownloadLocationPicker;
import app.ui.listeners.SubtitleTrackClickListener;
import pdownloader.social.media.saver.video.downloader.R;
import subtitle.SubtitleSearchItem;

/**
 * The subtitle files an online search found; one row can be selected (selectedPosition, -1 for
 * none) and the listener leads to the result sheet that downloads it.
 */
public final class SubtitleTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<SubtitleSearchItem> items = new ArrayList<>();
    /**
     * -1 matches no position, so no row shows the chosen icon until a selection is made.
     */
    public int selectedPosition = -1;
    public DownloadLocationPicker listener;

    public static final class SubtitleTrackViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView language;
        public final ImageView select;

        public SubtitleTrackViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_file_name);
            language = view.findViewById(R.id.tv_language);
            select = view.findViewById(R.id.iv_select);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtitleTrackViewHolder trackHolder = (SubtitleTrackViewHolder) holder;
        SubtitleSearchItem item = items.get(position);
        trackHolder.name.setText(item.fileName);
        trackHolder.language.setText(item.language);
        // Only the row equal to selectedPosition gets the highlighted icon, and every other bound
        // row is set back to the plain one, which matters because holders are recycled.
        trackHolder.select.setImageResource(position == selectedPosition ? R.drawable.ic_vector_choose_h
                : R.drawable.ic_vector_choose);
        // A new listener is set on every bind, so a recycled holder does not keep a listener from
        // its earlier row.
        trackHolder.itemView.setOnClickListener(new SubtitleTrackClickListener(1, this, trackHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new SubtitleTrackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.th_list_item_subtitle_search_result, parent, false));
    }
}
