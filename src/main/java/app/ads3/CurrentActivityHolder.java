/*
 * Lazily created process-wide holder for one themed activity reference; other code writes and
 * reads the field, and getInstance uses double-checked locking on a volatile field.
 */
package app.ads3;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

public final class CurrentActivityHolder {
    public ThemedBaseActivity activity;

    public static volatile CurrentActivityHolder instance;

    public static CurrentActivityHolder getInstance() {
        if (instance == null) {
            synchronized (CurrentActivityHolder.class) {
                if (instance == null) {
                    instance = new CurrentActivityHolder();
                }
            }
        }

        return instance;
    }
}
