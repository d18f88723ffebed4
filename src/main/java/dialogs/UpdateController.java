/*
 * Holds one lazily created UpdateController per process through double-checked locking on a
 * volatile field. Creating it builds a PreferenceStore, and loading the class builds a Logger2;
 * neither is kept.
 */
package dialogs;

import common.Logger2;

import prefs.PreferenceStore;

public final class UpdateController {
    public static volatile UpdateController sInstance;

    static {
        new Logger2("UpdateController");
    }

    public static UpdateController getInstance() {
        if (sInstance == null) {
            synchronized (UpdateController.class) {
                if (sInstance == null) {
                    sInstance = new UpdateController();
                }
            }
        }
        return sInstance;
    }

    public UpdateController() {
        new PreferenceStore("UpdateController");
    }
}
