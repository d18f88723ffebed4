/*
 * Declares one operation that creates a shortcut from a context and a listener.
 */
package shortcut;

import android.content.Context;

import app.main.DeveloperActionListener;

public interface ShortcutCreator {
    void createShortcut(Context context, DeveloperActionListener listener);
}
