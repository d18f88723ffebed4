/*
 * Holds the private SharedPreferences file named web_browser_tab, opened from the given context
 * when the store is built.
 */
package app.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the browser tabs.
 */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(Context context) {
        this.preferences = context.getSharedPreferences("web_browser_tab", Context.MODE_PRIVATE);
    }
}
