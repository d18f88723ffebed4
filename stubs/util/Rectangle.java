// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package util;

import android.content.Context;
import android.graphics.Rect;

public final class Rectangle {
    private Rectangle() {
    }

    /** Writes the pixel rectangle into dp as the display's density gives it. */
    public static void updateWith(Rect dp, Rect px, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        dp.set(Math.round(px.left / density), Math.round(px.top / density),
                Math.round(px.right / density), Math.round(px.bottom / density));
    }
}
