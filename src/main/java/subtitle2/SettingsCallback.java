/*
 * Receives a loaded SubtitleSettingsInfo through its single method.
 */
package subtitle2;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

public interface SettingsCallback {
    void onSettingsLoaded(SubtitleSettingsInfo settings);
}
