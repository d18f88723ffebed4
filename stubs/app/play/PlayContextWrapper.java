// Stand-in for Google Play Core's context holder of its review manager (not served; R8 named it
// into app.play): the application context it is given.
package app.play;

import android.content.Context;
import android.content.ContextWrapper;

public class PlayContextWrapper extends ContextWrapper {
    public PlayContextWrapper(Context base) {
        super(base);
    }
}
