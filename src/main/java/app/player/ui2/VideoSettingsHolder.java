/*
 * Wraps one SubtitleLanguageSelectSheetView reference in a final field and adds no behavior of its
 * own.
 */
package app.player.ui2;

import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;

public final class VideoSettingsHolder {
    public final SubtitleLanguageSelectSheetView settingsView;

    public VideoSettingsHolder(SubtitleLanguageSelectSheetView subtitleLanguageSelectSheetView) {
        this.settingsView = subtitleLanguageSelectSheetView;
    }
}
