/*
 * Sets the full-screen player's subtitle highlight from loaded subtitle settings.
 */
package app.player;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import subtitle2.SettingsCallback;

public final class SubtitleSettingsCallback implements SettingsCallback {
    public final Object owner;

    public SubtitleSettingsCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onSettingsLoaded(SubtitleSettingsInfo info) {
        FullScreenVideoController controller = (FullScreenVideoController)owner;
        // The highlight is on only when the settings exist, are enabled and name a non-empty
        // language; null info or a null language turns it off.
        if (info == null || info.language == null || info.language.isEmpty() || !info.enabled) {
            controller.setSubtitleHighlighted(false);
        } else {
            controller.setSubtitleHighlighted(true);
        }
    }
}
