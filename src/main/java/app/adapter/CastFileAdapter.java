/*
 * Lists files for casting and marks the row now being cast. `files` holds FileInfo entries. On
 * bind, a row gets a thumbnail chosen by file extension, a name, an optional duration, and a mask
 * and Lottie animation that are visible only at `selectedPosition`. Each row click goes through an
 * ActionClickListener of kind 0, which reads this adapter's `controller` and `files` through the
 * holder. Stable ids come from file names, and CastFileDiffCallback tells DiffUtil which old and
 * new entries match.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import castmodel.FileInfo;
import app.player.DeviceResultCallback;

import java.util.ArrayList;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.StringUtils;

public final class CastFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by ActionClickListener on every row click; its fragment and host are cast to
     * CastListFragment and CastListHost there.
     */
    public final DeviceResultCallback controller;
    public List<FileInfo> files;
    /**
     * Adapter position drawn with the casting mask and animation; it starts at 0, so the first row
     * is marked until the field is changed.
     */
    public int selectedPosition = 0;

    /**
     * Keeps its adapter in `outer` so a click listener holding only the holder can still reach the
     * file list and the controller.
     */
    public final class CastFileViewHolder extends RecyclerView.ViewHolder {
        public final CastFileAdapter outer;
        public final LottieAnimationView animation;
        public final ImageView icon;
        public final TextView duration;
        public final View mask;
        public final TextView name;

        public CastFileViewHolder(CastFileAdapter castFileAdapter, View view) {
            super(view);
            this.outer = castFileAdapter;
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.duration = (TextView) view.findViewById(R.id.tv_duration);
            this.animation = (LottieAnimationView) view.findViewById(R.id.lav_casting);
            this.mask = view.findViewById(R.id.v_mask);
        }
    }

    /**
     * Compares two FileInfo lists; either list may be null and then counts as empty.
     */
    public static final class CastFileDiffCallback extends DiffUtil.Callback {
        public final List<FileInfo> newItems;
        public final List<FileInfo> oldItems;

        /**
         * The first argument is the old list and the second is the new list.
         */
        public CastFileDiffCallback(List<FileInfo> list, List<FileInfo> list2) {
            this.oldItems = list;
            this.newItems = list2;
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            FileInfo adPaidEventReporter = this.oldItems.get(oldPosition);
            FileInfo adPaidEventReporter2 = this.newItems.get(newPosition);
            // An entry that changed between directory and file never counts as the same item.
            if (adPaidEventReporter.isDirectory() != adPaidEventReporter2.isDirectory()) {
                return false;
            }
            // Directories match only when their ids and their lengths are equal. A length counts
            // as 0 for remote entries, a null file or anything that is not a regular file, so two
            // local entries with the same id and lengths 1024 and 2048 are different items.
            if (adPaidEventReporter2.isDirectory()) {
                if (adPaidEventReporter.getId() != adPaidEventReporter2.getId()) {
                    return false;
                }
                long otherLength = 0;
                long length = (adPaidEventReporter.remote || adPaidEventReporter.file == null || !adPaidEventReporter.file.isFile()) ? 0L : adPaidEventReporter.file.length();
                if (!adPaidEventReporter2.remote && adPaidEventReporter2.file != null && adPaidEventReporter2.file.isFile()) {
                    otherLength = adPaidEventReporter2.file.length();
                }
                if (length != otherLength) {
                    return false;
                }
            } else if (adPaidEventReporter.getId() != adPaidEventReporter2.getId()) {
                return false;
            }
            return true;
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Names are the only content compared, so DiffUtil reports a change for an item it
            // considers the same only when that item's name differs.
            return this.oldItems.get(oldPosition).name.equals(this.newItems.get(newPosition).name);
        }

        @Override
        public final int getNewListSize() {
            List<FileInfo> list = this.newItems;
            return list == null ? 0 : list.size();
        }

        @Override
        public final int getOldListSize() {
            List<FileInfo> list = this.oldItems;
            return list == null ? 0 : list.size();
        }
    }

    public CastFileAdapter(DeviceResultCallback deviceResultCallback) {
        this.controller = deviceResultCallback;
        this.files = new ArrayList();
        // Stable ids let RecyclerView keep a row's view across data changes. getItemId must
        // therefore return the same value for the same entry.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        List<FileInfo> list = this.files;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id follows the name's hash, so an entry keeps its id while its name stays the same
        // and gets a new id when the name changes.
        return this.files.get(position).name.hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored, so every partial update rebinds the whole row.
        onBindViewHolder(holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CastFileViewHolder(this, m_2.a(viewGroup, R.layout.list_item_cast_file, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastFileViewHolder castFileViewHolder = (CastFileViewHolder) holder;
        View view = castFileViewHolder.animation;
        View view2 = castFileViewHolder.mask;
        TextView textView = castFileViewHolder.duration;
        CastFileAdapter castFileAdapter = castFileViewHolder.outer;
        List<FileInfo> list = castFileAdapter.files;
        // An empty or null list returns before any view is touched.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The entry is read at the holder's binding position, while the highlight check below
        // compares the `position` argument.
        FileInfo adPaidEventReporter = castFileAdapter.files.get(castFileViewHolder.getBindingAdapterPosition());
        ImageView imageView = castFileViewHolder.icon;
        Context context = imageView.getContext();
        if (context != null) {
            String lowerCase = adPaidEventReporter.name.toLowerCase();
            // The name is lower-cased first, so "Clip.MP4" also takes the video branch. Videos
            // load a real thumbnail through Glide, from the path string for remote entries or from
            // the local File otherwise.
            if (lowerCase.endsWith(".mp4") || lowerCase.endsWith(".avi") || lowerCase.endsWith(".mkv") || lowerCase.endsWith(".mov") || lowerCase.endsWith(".flv") || lowerCase.endsWith(".wmv")) {
                Glide.with(context).load(adPaidEventReporter.remote ? adPaidEventReporter.path : adPaidEventReporter.file).centerCrop().into(imageView);
            } else {
                // Audio extensions get the audio icon, and any other name gets the unknown-file
                // icon.
                Glide.with(context).load((lowerCase.endsWith(".mp3") || lowerCase.endsWith(".wav") || lowerCase.endsWith(".flac") || lowerCase.endsWith(".aac") || lowerCase.endsWith(".m4a")) ? R.drawable.ic_vector_casting_list_audio : R.drawable.ic_vector_unknown).into(imageView);
            }
        }
        castFileViewHolder.name.setText(adPaidEventReporter.displayName());
        // 0 is View.VISIBLE and 8 is View.GONE, so the mask and animation appear together only on
        // the selected row.
        if (position == castFileAdapter.selectedPosition) {
            view2.setVisibility(0);
            view.setVisibility(0);
        } else {
            view2.setVisibility(8);
            view.setVisibility(8);
        }
        long durationMs = adPaidEventReporter.duration;
        // The duration is stored in milliseconds and formatClock receives whole seconds, so 125000
        // ms is passed as 125. A zero or negative duration hides the view.
        if (durationMs > 0) {
            textView.setVisibility(0);
            textView.setText(StringUtils.formatClock(durationMs / 1000));
        } else {
            textView.setVisibility(8);
        }
        ActionClickListener actionClickListener = new ActionClickListener(castFileViewHolder, 0);
        castFileViewHolder.itemView.setOnClickListener(actionClickListener);
    }
}
