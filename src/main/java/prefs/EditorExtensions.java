package prefs;

import android.content.SharedPreferences;

/** Small helpers on a preferences editor. */
public final class EditorExtensions {
    private EditorExtensions() {
    }

    /** Stores the value under key, or removes the key when there is no value. */
    public static SharedPreferences.Editor putOrRemove(SharedPreferences.Editor editor, String key, Long value) {
        return value == null ? editor.remove(key) : editor.putLong(key, value);
    }
}
