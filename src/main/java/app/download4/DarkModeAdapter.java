/*
 * Shows the three dark-mode options as a fixed list, marking the one equal to selectedDarkMode
 * with a check icon and hiding the divider under the last row. Each row view gets a
 * DarkModeItemClickListener built with the dialogListener current at holder creation, and that
 * listener writes the chosen mode back into selectedDarkMode and refreshes the list.
 * selectedDarkMode and dialogListener should be set before the list first creates its rows.
 */
package app.download4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.AppContextHolder;
import app.dialog.DarkModeChooseListener;

import pdownloader.social.media.saver.video.downloader.R;

public final class DarkModeAdapter extends RecyclerView.Adapter {

    /**
     * Mode values in row order; the click listener maps row positions 0, 1 and 2 to these same
     * values, so the two must change together.
     */
    public final int[] DARK_MODE_OPTIONS = {1, 2, 3};
    public int selectedDarkMode;
    public DarkModeChooseListener dialogListener;

    @Override
    public int getItemCount() {
        return DARK_MODE_OPTIONS.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DarkModeViewHolder darkModeViewHolder = (DarkModeViewHolder) holder;

        // Stays empty if a value outside 1 to 3 is ever added to DARK_MODE_OPTIONS.
        String text = "";
        int mode = DARK_MODE_OPTIONS[position];
        switch (mode) {
            case 1:
                text = AppContextHolder.context.getString(R.string.th_thinklist_item_toggle_off);
                break;
            case 2:
                text = AppContextHolder.context.getString(R.string.th_thinklist_item_toggle_on);
                break;
            case 3:
                text = AppContextHolder.context.getString(R.string.follow_system);
                break;
        }
        darkModeViewHolder.titleView.setText(text);

        ImageView checkIv = darkModeViewHolder.checkedIcon;
        if (mode == selectedDarkMode) {
            checkIv.setVisibility(View.VISIBLE);
        } else {
            checkIv.setVisibility(View.GONE);
        }
        // Only the final row, position 2 with three options, drops its divider.
        if (position == DARK_MODE_OPTIONS.length - 1) {
            darkModeViewHolder.divisionView.setVisibility(View.GONE);
        } else {
            darkModeViewHolder.divisionView.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose, parent, false);
        // Read once here, so assigning dialogListener later has no effect on rows already created.
        DarkModeChooseListener listener = dialogListener;
        DarkModeViewHolder holder = new DarkModeViewHolder(view);
        holder.titleView = view.findViewById(R.id.tv_name);
        holder.checkedIcon = view.findViewById(R.id.img_checked);
        holder.divisionView = view.findViewById(R.id.division_view);
        view.setOnClickListener(new DarkModeItemClickListener(holder, listener));
        return holder;
    }

    public static final class DarkModeViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkedIcon;
        public TextView titleView;
        public View divisionView;

        public DarkModeViewHolder(View view) {
            super(view);
        }
    }

    public interface DarkModeListener {
    }
}
