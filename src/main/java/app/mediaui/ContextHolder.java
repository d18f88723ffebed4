/*
 * Carries one Context given at construction and never reassigned.
 */
package app.mediaui;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
