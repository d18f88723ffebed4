/*
 * Lists subtitle files and folders and marks the chosen file. `selectedPath` drives the selection.
 * setItems copies the entries and, when a path is set, recomputes each entry's `selected` flag
 * from it. setSelectedPath clears the flag on the old match, sets it on the new one and refreshes
 * only those rows. onBindViewHolder hides the check for directories and picks a folder or file
 * icon. Row clicks go to a HelpLinkClickListener built from this adapter and the entry.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import model.FileEntry;
import app.player.ui2.ViewRef;
import app.ui.listeners.HelpLinkClickListener;
import app.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pdownloader.social.media.saver.video.downloader.R;

public final class SubtitleFileAdapter extends RecyclerView.Adapter {
    /**
     * Holds FileEntry objects; setItems replaces its contents, and bind casts each element to
     * FileEntry.
     */
    public final ArrayList items = new ArrayList();
    public final ViewRef listener;
    public String selectedPath;

    public static final class SubtitleFileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final ImageView select;

        public SubtitleFileViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.name = (TextView) view.findViewById(R.id.tv_file_name);
            this.select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    public SubtitleFileAdapter(ViewRef viewRef) {
        this.listener = viewRef;
    }

    public final void setItems(List<FileEntry> list) {
        // Clearing first means null or empty input leaves an empty list, and notifyDataSetChanged
        // still runs.
        this.items.clear();
        if (!CollectionUtil.isNullOrEmpty((List) list)) {
            this.items.addAll(list);
            // With no selected path, entries keep whatever `selected` flag they arrived with.
            if (this.selectedPath != null) {
                Iterator it = this.items.iterator();
                while (it.hasNext()) {
                    FileEntry fileEntry = (FileEntry) it.next();
                    fileEntry.selected = this.selectedPath.equals(fileEntry.path);
                }
            }
        }
        notifyDataSetChanged();
    }

    public final void setSelectedPath(String str) {
        FileEntry fileEntry;
        String str2 = this.selectedPath;
        this.selectedPath = str;
        // For example, going from "/a.srt" to "/b.srt" clears and refreshes the first entry whose
        // path is /a.srt. The same path again skips this step, and null as the old path has no row
        // to clear.
        if (str2 != null && !str2.equals(str)) {
            Iterator it = this.items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    fileEntry = null;
                    break;
                }
                fileEntry = (FileEntry) it.next();
                if (str2.equals(fileEntry.path)) {
                    break;
                }
            }
            if (fileEntry != null) {
                fileEntry.selected = false;
                int indexOf = this.items.indexOf(fileEntry);
                if (indexOf >= 0) {
                    notifyItemChanged(indexOf);
                }
            }
        }
        // Only the first entry with the new path is marked; a null path leaves every entry
        // unmarked after the old one is cleared.
        if (str != null) {
            Iterator it2 = this.items.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                FileEntry fileEntry2 = (FileEntry) it2.next();
                if (str.equals(fileEntry2.path)) {
                    fileEntry2.selected = true;
                    int indexOf2 = this.items.indexOf(fileEntry2);
                    if (indexOf2 >= 0) {
                        notifyItemChanged(indexOf2);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtitleFileViewHolder subtitleFileViewHolder = (SubtitleFileViewHolder) holder;
        FileEntry fileEntry = (FileEntry) this.items.get(position);
        TextView textView = subtitleFileViewHolder.name;
        ImageView imageView = subtitleFileViewHolder.icon;
        textView.setText(fileEntry.name);
        boolean isDirectory = fileEntry.directory;
        ImageView imageView2 = subtitleFileViewHolder.select;
        // Directories get View.GONE (8) for the check and files get View.VISIBLE (0), and only
        // files set the chosen or unchosen check image.
        imageView2.setVisibility(isDirectory ? 8 : 0);
        if (!isDirectory) {
            imageView2.setImageResource(fileEntry.selected ? R.drawable.ic_vector_choose_h : R.drawable.ic_vector_choose);
        }
        if (fileEntry.directory) {
            imageView.setImageResource(R.drawable.th_ic_vector_folder);
        } else {
            imageView.setImageResource(R.drawable.ic_vector_subtitle_file);
        }
        subtitleFileViewHolder.itemView.setOnClickListener(new HelpLinkClickListener(1, this, fileEntry));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SubtitleFileViewHolder(m_2.a(viewGroup, R.layout.th_list_item_subtitle_file, viewGroup, false));
    }
}
