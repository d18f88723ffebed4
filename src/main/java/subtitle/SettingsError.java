package subtitle;

import subtitle2.SettingsCallback;

/**
 * Merged lambdas (R8): a callback and a kind.
 * Kind 0: the subtitle settings could not be read; the callback gets none (null), as for a video
 * without saved settings.
 */
public final class SettingsError implements Runnable {
    public final SettingsCallback callback;
    public final int kind;

    public SettingsError(SettingsCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                callback.onSettingsLoaded(null);
                return;
            default:
        }
    }
}
