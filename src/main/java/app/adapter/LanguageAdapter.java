/*
 * Shows a list of languages with a check icon on the selected one. `items` holds LanguageItem code
 * and label pairs. selectLanguage moves `selectedIndex` to the first item with a matching code and
 * refreshes the old and new rows, and onBindViewHolder draws the check and text alignment from
 * that state. A click on a row goes to a SelectableItemClickListener built from this adapter and
 * the holder.
 */
package app.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui2.VideoSettingsHolder;

import app.ui.listeners.SelectableItemClickListener;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public boolean isRightAligned;
    /**
     * Untyped list read without a null check and cast to LanguageItem on bind, so it must be
     * assigned before the adapter is attached.
     */
    public ArrayList items;
    public VideoSettingsHolder listener;
    /**
     * A negative value means no row is checked; selectLanguage then skips refreshing a previous
     * row.
     */
    public int selectedIndex;

    public static final class LanguageItem {
        public final String code;
        public final String label;

        public LanguageItem(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView check;
        public final TextView label;

        public LanguageViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(R.id.tv_language_name);
            this.check = (ImageView) view.findViewById(R.id.iv_selected);
        }
    }

    public final void selectLanguage(String code) {
        // The first matching code wins, and no match leaves the selection and all rows untouched.
        // With codes [en, fr, de] and selectedIndex 0, selectLanguage("de") sets selectedIndex to
        // 2 and refreshes rows 0 and 2.
        for (int index = 0; index < this.items.size(); index++) {
            if (((LanguageItem) this.items.get(index)).code.equals(code)) {
                int previousIndex = this.selectedIndex;
                this.selectedIndex = index;
                if (previousIndex >= 0) {
                    notifyItemChanged(previousIndex);
                }
                notifyItemChanged(this.selectedIndex);
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
        LanguageItem languageItem = (LanguageItem) this.items.get(position);
        TextView textView = languageViewHolder.label;
        textView.setText(languageItem.label);
        ImageView imageView = languageViewHolder.check;
        imageView.setImageResource(position == this.selectedIndex ? R.drawable.ic_vector_choose_h : R.drawable.ic_vector_choose);
        // Gravity 21 is right-aligned and 19 is left-aligned, both centred vertically.
        if (this.isRightAligned) {
            textView.setGravity(21);
        } else {
            textView.setGravity(19);
        }
        // The cast needs the check icon's parent to be a LinearLayout. setMarginStart takes
        // pixels, so 16 is not scaled by screen density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.gravity = Gravity.END;
        layoutParams.setMarginStart(16);
        layoutParams.setMarginEnd(0);
        imageView.setLayoutParams(layoutParams);
        languageViewHolder.itemView.setOnClickListener(new SelectableItemClickListener(1, this, languageViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LanguageViewHolder(m_2.a(viewGroup, R.layout.th_list_item_subtitle_language, viewGroup, false));
    }
}
