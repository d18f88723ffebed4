package subtitle;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import subtitle2.SettingsCallback;

/**
 * Merged lambdas (R8): a kind, a callback and a value.
 * Kind 0: hands the subtitle settings loaded off the main thread to their callback on it.
 */
public final class SettingsResult implements Runnable {
    public final int kind;
    public final SettingsCallback callback;
    public final SubtitleSettingsInfo settings;

    public SettingsResult(int kind, SettingsCallback callback, SubtitleSettingsInfo settings) {
        this.kind = kind;
        this.callback = callback;
        this.settings = settings;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                callback.onSettingsLoaded(settings);
                return;
            default:
        }
    }
}
