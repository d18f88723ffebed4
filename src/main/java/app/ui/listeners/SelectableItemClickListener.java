/*
 * Routes a click by actionCode. Code 0 opens a URL from extra in a CastHelpActivity. Any other
 * code marks the clicked language row as selected in a LanguageAdapter and passes that row's
 * language code to the video settings view.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;

import app.adapter.LanguageAdapter;
import common.Logger2;
import app.player.ui2.VideoSettingsHolder;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final int actionCode;
    public final Object target;
    public final Object extra;

    public SelectableItemClickListener(int actionCode, Object target, Object extra) {
        this.actionCode = actionCode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0: {
                CastHelpActivity activity = (CastHelpActivity) target;
                String url = (String) extra;
                Logger2 log = CastHelpActivity.LOG;
                activity.openUrl(url);
                break;
            }

            default: {
                LanguageAdapter languageAdapter = (LanguageAdapter) target;
                // extra must be the row's LanguageViewHolder; its position is read at click time,
                // and -1 skips the whole update.
                int index = ((LanguageAdapter.LanguageViewHolder) this.extra).getAdapterPosition();
                if (index != -1) {
                    int selectedIndex = languageAdapter.selectedIndex;
                    // The old index is kept so that both the old and new rows are redrawn; a
                    // negative old index means nothing was selected. Example: with row 2 selected,
                    // clicking row 5 refreshes row 2, then row 5.
                    languageAdapter.selectedIndex = index;
                    if (selectedIndex >= 0) {
                        languageAdapter.notifyItemChanged(selectedIndex);
                    }
                    languageAdapter.notifyItemChanged(languageAdapter.selectedIndex);
                    // The bounds check stops a position past the list's end. With no listener, the
                    // highlight still moves but the settings view is not updated.
                    if (languageAdapter.listener != null && index < languageAdapter.items.size()) {
                        LanguageAdapter.LanguageItem item = (LanguageAdapter.LanguageItem) languageAdapter.items.get(index);
                        VideoSettingsHolder listener = languageAdapter.listener;
                        String code = item.code;
                        listener.settingsView.selectedLanguage = code;
                    }
                }
                break;
            }
        }
    }
}
