/*
 * Countdown that shows the remaining time as minutes and seconds joined by a colon.
 */
package app.countdown;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import strings.StringBuilders;

import text.NumberPadder;

public final class TimerCountDownView extends CountDownView {
    public RelativeLayout container;
    public TextView textView;

    public TimerCountDownView(Context context) {
        super(context);
    }

    @Override
    public final void updateProgress(int i, int i2) {
        if (this.container.getVisibility() == 8) {
            this.container.setVisibility(0);
        }
        // Example: i=0 and i2=75000 give 76 seconds, so i4=1 and i5=16. Values below 10 go through
        // NumberPadder.withPrefix with "0".
        int i3 = (i2 - i) / 1000 + 1;
        int i4 = i3 / 60;
        int i5 = i3 % 60;
        this.textView.setText(StringBuilders.concat(i4 >= 10 ? Integer.toString(i4) : NumberPadder.withPrefix(i4, "0"), ":", i5 >= 10 ? Integer.toString(i5) : NumberPadder.withPrefix(i5, "0")));
    }
}
