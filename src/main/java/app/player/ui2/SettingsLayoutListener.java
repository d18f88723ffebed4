/*
 * One-shot listener that waits for the language sheet's container to finish a layout pass. It
 * unregisters itself so it never runs again, then asks the sheet to adjust its height.
 */
package app.player.ui2;

import android.view.ViewTreeObserver;

import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;

public final class SettingsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleLanguageSelectSheetView settingsView;

    public SettingsLayoutListener(SubtitleLanguageSelectSheetView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onGlobalLayout() {
        SubtitleLanguageSelectSheetView subtitleLanguageSelectSheetView = this.settingsView;
        subtitleLanguageSelectSheetView.sheetContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        subtitleLanguageSelectSheetView.adjustHeight();
    }
}
