/*
 * Shows the sleep timer values held in items as centred text rows, labelling 0 as off and any
 * other value as a number of minutes. A click stores the row as selectedPosition, redraws every
 * row so the old highlight clears, and then reports the position to onItemClickListener. items
 * starts empty, so the caller must fill it before any row appears.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * The sleep timer presets of SleepTimerSheet: off, 15, 30, 45 and 60 minutes (options; 0 is off).
 * The selected one is highlighted; a click goes to onItemClickListener with the position.
 */
public final class TimerOptionAdapter extends RecyclerView.Adapter<TimerOptionAdapter.OptionHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final Integer[] options = {0, 15, 30, 45, 60};
    public List<Integer> items = new ArrayList<>();
    /**
     * Starts at 0, the first row, so that row is highlighted before any click.
     */
    public int selectedPosition = 0;
    public OnItemClickListener onItemClickListener;

    public TimerOptionAdapter(Context context) {
        this.context = context;
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        OptionHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        // A minimum height of 40 dp converted to pixels; at density 2.0 that is 80 px.
        label.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(label);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        int minutes = items.get(position);
        holder.label.setText(minutes == 0 ? context.getString(R.string.th_sleep_timer_off)
                : context.getString(R.string.th_sleep_timer_minutes, minutes));
        boolean selected = position == selectedPosition;
        holder.label.setSelected(selected);
        // Opaque ARGB colours: one for the selected row and white for all the others.
        holder.label.setTextColor(selected ? 0xFF40C4FF : 0xFFFFFFFF);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because the
            // row may have moved; NO_POSITION means the holder has no current adapter position, so
            // the click is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = pos;
            // A full refresh clears the highlight of the previously selected row as well as
            // drawing the new one.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
