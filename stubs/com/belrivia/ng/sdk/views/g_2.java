// Stand-in for an internal class of the Verve/HyBid ad SDK (renamed; not rebuilt): a view with two
// actions (called members only).
package com.belrivia.ng.sdk.views;

import android.content.Context;
import android.view.View;

public class g_2 extends View {
    public int primaryActions;
    public int secondaryActions;

    public g_2(Context context) {
        super(context);
    }

    public void a() {
        primaryActions++;
    }

    public void b() {
        secondaryActions++;
    }
}
