package app.download4;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.util.ArrayList;
import java.util.HashSet;

import app.billing.DownloadLocationPicker;
import app.dialog.AlbumDialogHolder;
import app.downloadtask.DownloadTaskInfo;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The media picker's grouped video list: one row a group of detected videos (the same video in
 * several qualities). A row shows the chosen quality's name and quality, its check box, and when
 * expanded one button a quality. selectedByPosition holds the chosen task of each checked row.
 */
public final class DownloadSelectAdapter extends RecyclerView.Adapter<DownloadSelectAdapter.SelectViewHolder> {
    /** Payloads of a partial rebind: the chosen quality, the check state. */
    public static final Object SELECTION_PAYLOAD = new Object();
    public static final Object CHECK_PAYLOAD = new Object();

    /** Which task a group gets chosen when the list arrives: none, the first of each, and the first group also checked. */
    public enum GroupSelectMode {
        None, FirstItem, FirstGroupFirstItem
    }

    public final ArrayList<ImageAndVideoDownloadSelectPresenter.SelectedGroup> items = new ArrayList<>();
    /** Urls of the chosen tasks. */
    public final HashSet<String> selectedKeys = new HashSet<>();
    /** The chosen task of each checked row, by row. */
    public final SparseArray<DownloadTaskInfo> selectedByPosition = new SparseArray<>();
    /** Scratch sets of showMediaList: the keys of the groups expanded and checked before a reload. */
    public final HashSet<Object> expandedGroupKeys = new HashSet<>();
    public final HashSet<Object> selectedGroupKeys = new HashSet<>();
    /** Rows keep their check, expansion and chosen task across reloads. */
    public boolean groupMode = true;
    /** The user changed the selection. */
    public boolean dataChanged;
    public boolean specialReferrer;
    public AlbumDialogHolder albumHolder;
    public DownloadLocationPicker locationPicker;

    public static final class SelectViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView thumbnailView;
        public final TextView nameView;
        public final TextView titleView;
        public final LinearLayout optionsLayout;
        /** Shown when the chosen quality is downloaded already: opens its file on the Downloaded tab. */
        public final TextView viewButton;
        public ItemSelector itemSelector;

        public SelectViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select_group);
            thumbnailView = itemView.findViewById(R.id.iv_group_thumbnail);
            nameView = itemView.findViewById(R.id.tv_group_name);
            titleView = itemView.findViewById(R.id.tv_group_quality);
            optionsLayout = itemView.findViewById(R.id.ll_group_options);
            viewButton = itemView.findViewById(R.id.tv_group_view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_select_group, parent, false);
        SelectViewHolder holder = new SelectViewHolder(view);
        holder.itemSelector = new ItemSelector(this, holder);
        return holder;
    }

    private static String qualityText(View view, DownloadTaskInfo info) {
        return info.quality == 0 ? view.getContext().getString(R.string.unknown) : info.quality + "p";
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        ImageAndVideoDownloadSelectPresenter.SelectedGroup group = items.get(position);
        if (group.items.isEmpty()) {
            return;
        }
        int chosen = group.count >= 0 && group.count < group.items.size() ? group.count : 0;
        ImageAndVideoDownloadSelectPresenter.SelectedItem chosenItem = (ImageAndVideoDownloadSelectPresenter.SelectedItem) group.items.get(chosen);
        DownloadTaskInfo info = chosenItem.info;

        holder.nameView.setText(!TextUtils.isEmpty(info.name) ? info.name : info.url);
        holder.nameView.setOnClickListener(new RenameClickListener(holder, position, info));
        holder.titleView.setText(qualityText(holder.titleView, info));
        holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, holder.itemView.getContext()
                .getDrawable(group.expanded ? R.drawable.ic_vector_arrow_up_small : R.drawable.ic_vector_arrow_down_small), null);
        holder.titleView.setOnClickListener(new ExpandClickListener(holder, group, position));
        holder.checkBox.setChecked(selectedByPosition.get(position) != null);
        holder.checkBox.setOnClickListener(new CheckChangeListener(holder, group, position));
        holder.viewButton.setVisibility(chosenItem.selected ? View.VISIBLE : View.GONE);
        holder.viewButton.setOnClickListener(new DispatchClickListener(0, holder, chosenItem));
        if (!TextUtils.isEmpty(info.filePath)) {
            Glide.with(holder.thumbnailView).load(info.filePath).into(holder.thumbnailView);
        } else {
            holder.thumbnailView.setImageResource(R.drawable.ic_vector_default_video_square);
        }

        holder.optionsLayout.removeAllViews();
        holder.optionsLayout.setVisibility(group.expanded ? View.VISIBLE : View.GONE);
        if (group.expanded) {
            for (int i = 0; i < group.items.size(); i++) {
                DownloadTaskInfo option = ((ImageAndVideoDownloadSelectPresenter.SelectedItem) group.items.get(i)).info;
                TextView optionView = new TextView(holder.itemView.getContext());
                optionView.setText(qualityText(optionView, option));
                optionView.setPadding(24, 12, 24, 12);
                optionView.setTextColor(i == chosen ? holder.itemView.getContext().getColor(R.color.primary_color) : Color.GRAY);
                optionView.setOnClickListener(new SelectPositionListener(holder, group, i, position));
                holder.optionsLayout.addView(optionView);
            }
        }
    }
}
