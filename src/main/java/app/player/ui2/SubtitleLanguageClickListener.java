/*
 * Confirms the language picked in the subtitle language sheet. It reads the adapter's selected
 * item and stores its code in the "th_video_player_config" preferences under
 * "subtitle_search_language". It then passes the code and its display name to the online search
 * sheet and dismisses the picker. Without a non-empty code the click does nothing and the sheet
 * stays open.
 */
package app.player.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import app.adapter.LanguageAdapter;
import app.player.OverlayListenerAdapter;
import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import dialogs.IntentUtils;

public final class SubtitleLanguageClickListener implements View.OnClickListener {
    public final SubtitleLanguageSelectSheetView settingsView;
    public final Context context;

    public SubtitleLanguageClickListener(SubtitleLanguageSelectSheetView settingsView, Context context) {
        this.settingsView = settingsView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        String languageCode;
        SubtitleLanguageSelectSheetView subtitleLanguageSelectSheetView = this.settingsView;
        LanguageAdapter languageAdapter = subtitleLanguageSelectSheetView.languageAdapter;
        int selectedIndex = languageAdapter.selectedIndex;
        SharedPreferences.Editor editor = null;
        // An index outside the list, such as -1 or a value past the end, yields no code instead of
        // an out-of-range read.
        if (selectedIndex < 0 || selectedIndex >= languageAdapter.items.size()) {
            languageCode = null;
        } else {
            languageCode = ((LanguageAdapter.LanguageItem) languageAdapter.items.get(languageAdapter.selectedIndex)).code;
        }
        if (!TextUtils.isEmpty(languageCode)) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("th_video_player_config", 0);
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putString("subtitle_search_language", languageCode);
                // apply writes in the background, so the click does not wait on storage. The
                // callback below receives the code directly and does not depend on the saved
                // value.
                editor.apply();
            }
            String languageName = IntentUtils.getLanguageName(languageCode);
            // The callback is cast to OverlayListenerAdapter to reach the online search sheet.
            // With no callback, the choice is still saved and the picker still closes.
            SubtitleLanguageSelectSheetView.LanguageSelectSheetCallback languageSelectSheetCallback = subtitleLanguageSelectSheetView.callback;
            if (languageSelectSheetCallback != null) {
                ((OverlayListenerAdapter) languageSelectSheetCallback).onlineSearchCallback.sheetView.setLanguage(languageCode, languageName);
            }
            subtitleLanguageSelectSheetView.dismiss();
        }
    }
}
