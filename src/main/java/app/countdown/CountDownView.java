/*
 * Abstract frame layout whose subclasses draw a countdown from elapsed and total values.
 */
package app.countdown;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class CountDownView extends FrameLayout {
    public abstract void updateProgress(int i, int i2);

    public CountDownView(Context context) {
        super(context);
    }
}
