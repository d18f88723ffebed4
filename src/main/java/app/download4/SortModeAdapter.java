/*
 * Lists the six sort modes of SORT_MODES, labelled through IntentUtils.getSortLabel, and
 * highlights the selected row with the primary colour and a check icon. Each bind attaches a
 * SortItemClickListener holding this adapter and the row position, which reports the choice
 * through sortListener.
 */
package app.download4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.AppContextHolder;
import dialogs.IntentUtils;
import app.player.MultiCallback;

import pdownloader.social.media.saver.video.downloader.R;

public final class SortModeAdapter extends RecyclerView.Adapter {
    /**
     * Each value equals its index, so row position and sort mode are interchangeable here.
     */
    public static final int SORT_MODES[] = new int[]{0, 1, 2, 3, 4, 5};
    public int selectedMode;
    public MultiCallback sortListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SortViewHolder sortViewHolder = (SortViewHolder) holder;
        int sortMode = SORT_MODES[position];
        sortViewHolder.titleView.setText(IntentUtils.getSortLabel(sortMode, AppContextHolder.context));

        // Compares the position with selectedMode; this matches the mode value only because
        // SORT_MODES[i] equals i. Example: selectedMode 3 highlights the fourth row.
        if (position == selectedMode) {
            sortViewHolder.titleView.setTextColor(sortViewHolder.itemView.getContext().getColor(R.color.primary_color));
            sortViewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            // The else branch resets colour and icon, since a recycled holder may still show the
            // highlight from another row.
            sortViewHolder.titleView.setTextColor(sortViewHolder.itemView.getContext().getColor(R.color.text_common_color_first));
            sortViewHolder.checkedIcon.setVisibility(View.GONE);
        }

        sortViewHolder.itemView.setOnClickListener(new SortItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return SORT_MODES.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent, false);
        return new SortViewHolder(view);
    }

    public static final class SortViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkedIcon;
        public final TextView titleView;

        public SortViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            checkedIcon = itemView.findViewById(R.id.img_checked);
        }
    }
}
