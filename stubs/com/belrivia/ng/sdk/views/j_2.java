// Stand-in for an internal class of the Verve/HyBid ad SDK (renamed; not rebuilt): its base web view
// for creatives. Called members only.
package com.belrivia.ng.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class j_2 extends WebView {
    /** Whether the one-time set-up of the SDK's web views ran. */
    public static boolean b;

    public j_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
