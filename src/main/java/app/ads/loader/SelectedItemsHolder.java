/*
 * Keeps one process-wide HashSet of selected ids, created empty with the application context on
 * the first getInstance call, so every caller shares and changes the same set.
 */
package app.ads.loader;

import android.content.Context;

import java.util.HashSet;

public final class SelectedItemsHolder {

    public static volatile SelectedItemsHolder instance;
    public final HashSet selectedIds;
    public final Context context;

    public SelectedItemsHolder(Context context) {
        this.context = context.getApplicationContext();
        this.selectedIds = new HashSet();
    }

    /**
     * Double-checked lazy creation; the context of later calls is ignored.
     */
    public static SelectedItemsHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (SelectedItemsHolder.class) {
                if (instance == null) {
                    instance = new SelectedItemsHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
