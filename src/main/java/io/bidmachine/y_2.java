package io.bidmachine;

import android.content.Context;

/**
 * R8 class that MainApplication.startToolbarService builds with the context and drops; nothing
 * in the code reads more of it.
 */
public final class y_2 {
    public final Context context;

    public y_2(Context context) {
        this.context = context;
    }
}
